/*
 * Handles a dialog button press. It dismisses the dialog, then hands the three stored values to
 * the callback of the web view client, which is cast to one of two client types depending on kind.
 */
package app.lessons.ui;

import android.content.DialogInterface;
import android.webkit.WebViewClient;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final WebViewClient client;
    public final String thirdValue;
    public final String firstValue;
    public final String secondValue;

    public DialogConfirmListener(WebViewClient client,
                                 String firstValue,
                                 String secondValue,
                                 String thirdValue, int kind) {
        this.kind = kind;
        this.client = client;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kind 0 expects a ResultWebViewClient; every other kind expects a
        // LessonResultWebViewClient.
        switch (kind) {
            case 0: {
                dialog.dismiss();
                ResultWebViewClient client = (ResultWebViewClient) this.client;
                // Each value must parse as a decimal int. Otherwise NumberFormatException is
                // thrown after the dialog is already dismissed, and the callback is never reached.
                Integer firstInt = Integer.parseInt(firstValue);
                Integer secondInt = Integer.parseInt(secondValue);
                Integer thirdInt = Integer.parseInt(thirdValue);
                // This branch passes the original strings, not the parsed numbers.
                client.callback.invoke(firstValue, secondValue, thirdValue);
                return;
            }
            default: {
                dialog.dismiss();
                LessonResultWebViewClient client = (LessonResultWebViewClient) this.client;
                Integer firstInt = Integer.parseInt(firstValue);
                Integer secondInt = Integer.parseInt(secondValue);
                Integer thirdInt = Integer.parseInt(thirdValue);
                client.callback.invoke(firstInt, secondInt, thirdInt);
            }
        }
    }
}
