package app.lessons.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Every argument must be an Integer, or the cast throws ClassCastException. The result is always
 * Unit.INSTANCE.
 */
public final class UnitTripleFunction implements Function3<Object, Object, Object, Object> {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ((Integer) obj).intValue();
        ((Integer) obj2).intValue();
        ((Integer) obj3).intValue();
        return Unit.INSTANCE;
    }
}
