package app.lessons.ui;

import C4.y_2;
import P4.d_2;

/**
 * Every argument must be an Integer, or the cast throws ClassCastException. The result is always
 * y_2.a.
 */
public final class UnitTripleFunction implements d_2 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ((Integer) obj).intValue();
        ((Integer) obj2).intValue();
        ((Integer) obj3).intValue();
        return y_2.a;
    }
}
