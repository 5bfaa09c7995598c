/*
 * Watches navigation inside a lesson test page and, when the page navigates to its result URL,
 * shows a graded summary dialog in place of loading that URL. The expected prefix is built from
 * the lesson number and lesson type, and every other URL gets the default WebViewClient handling.
 * The dialog's OK button passes the counts to DialogConfirmListener with this client as its owner.
 */
package app.lessons.ui

import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.lessons.ui2.ResultCallback
import compat.AlertDialogParams
import dialogs.AlertDialogBuilder
import tj.yoqub.LessonType
import tj.yoqub.uzrulessons.TestWebViewActivity

class LessonResultWebViewClient(
    val activity: TestWebViewActivity,
    val lessonNumber: Int,
    val lessonType: LessonType,
    @JvmField val callback: ResultCallback,
) : WebViewClient() {

    val folderName = "tests"

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {

        if (request != null) {
            Log.d("TAGTEST", request.url.toString())
        }
        if (request != null && request.url.toString().startsWith(
                "file:///android_asset/$folderName/lesson_$lessonNumber/${lessonType.type}/result",
            )
        ) {
            val url = request.url.toString()
            val delimiter = "result"
            // The text after the first "result" is read as total/correct/wrong: ".../result10/7/3"
            // gives 10, 7 and 3, so 7*100/10 = 70 and the grade falls in 70..84. Integer division
            // truncates, so 2 of 3 gives 66, and a total of 0 throws ArithmeticException.
            val counts = url.substringAfter(delimiter, url)
            val total = counts.split("/")[0]
            val correct = counts.split("/")[1]
            val wrong = counts.split("/")[2]

            val percent = correct.toInt() * 100 / total.toInt()
            val grade = when (percent) {
                in 85..100 -> "Отлично!"
                in 70..84 -> "Хорошо!"
                in 40..69 -> "Удовлетворительно!"
                else -> "Неудовлетворительно!"
            }

            val builder = AlertDialogBuilder(activity)
            val params = builder.params as AlertDialogParams
            params.title = grade
            params.message = "Количество вопросов: $total" +
                "\nПравильные ответы: $correct" +
                "\nНеправильные ответы: $wrong"

            params.positiveButton = "OK"
            params.positiveListener =
                DialogConfirmListener(this, total, correct, wrong, 1)
            builder.create().show()
            // Returning true keeps the WebView from loading the result URL itself.
            return true
        }
        return super.shouldOverrideUrlLoading(view, request)
    }

}
