/*
 * Closes a PhrasesActivity with a RESULT_OK result whose intent carries an empty extras bundle. It
 * returns Unit, so Kotlin code can call it as a no-argument function.
 */
package app.lessons.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import tj.yoqub.PhrasesActivity;

public final class FinishPhrasesAction implements Function0<Object> {
    public final int kind;
    public final PhrasesActivity activity;

    public FinishPhrasesAction(PhrasesActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Activity activity = this.activity;
        // Both branches do the same work, so kind does not change the outcome.
        switch (kind) {
            case 0: {
                final Bundle extras = new Bundle();
                final Intent data = new Intent();
                data.putExtras(extras);
                // The result is set before finish(), so it is the one delivered to the activity
                // that started this one.
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
                return unit;
            }
            default: {
                final Bundle extras = new Bundle();
                final Intent data = new Intent();
                data.putExtras(extras);
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
                return unit;
            }
        }
    }
}
