/*
 * Ends a WebViewLessonActivity by setting RESULT_OK with an intent holding an empty extras bundle
 * and then finishing it. It returns Unit, so it can serve as a Kotlin no-argument function.
 */
package app.lessons.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import tj.yoqub.WebViewLessonActivity;

public final class FinishWebViewAction implements Function0<Object> {
    public final int kind;
    public final WebViewLessonActivity activity;

    public FinishWebViewAction(WebViewLessonActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Activity activity = this.activity;
        // The two branches are identical, so the value of kind has no effect.
        switch (kind) {
            case 0: {
                final Bundle extras = new Bundle();
                final Intent data = new Intent();
                data.putExtras(extras);
                // Setting the result before finish() makes it the result delivered to the starting
                // activity.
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
