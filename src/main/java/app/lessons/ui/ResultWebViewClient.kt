/*
 * Catches the load that a lesson's test page makes to report its result, shows the grade in a
 * dialog, and passes the three counts to the callback when OK is tapped. Only URLs under this
 * lesson's and type's asset folder that begin with result are taken. Every other load, or a null
 * request, goes to the default WebViewClient handling.
 */
package app.lessons.ui

import android.content.Context
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import tj.yoqub.LessonType

class ResultWebViewClient(val context: Context, val lessonId: Int, val lessonType: LessonType, @JvmField val callback: (String, String, String) -> Unit) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {

        request?.let {
            Log.d("TAGTEST", request.url.toString())

            if (request.url.toString()
                    .startsWith("file:///android_asset/course/lesson_$lessonId/${lessonType.type}/result")
            ) {

                // The rest must read questions/correct/wrong: ".../result10/7/3" gives 10, 7 and
                // 3. Fewer than three parts, or any part that is not a number, throws.
                val result = request.url.toString().substringAfter("result")
                val (questions, correct, wrong) = result.split("/")

                // Integer percent, rounded down: 7 of 10 gives 70, which falls in 70..84. A count
                // of zero questions throws.
                val percent = (correct.toInt() * 100) / questions.toInt()

                val score = when (percent) {
                    in 0..39 ->  "Неудовлетворительно!"
                    in 40..69 -> "Удовлетворительно!"
                    in 70..84 -> "Хорошо!"
                    in 85..100 -> "Отлично!"
                    else -> "Неудовлетворительно!"
                }

                MaterialAlertDialogBuilder(context).apply {
                    setTitle(score)
                    setMessage(
                        "Количество вопросов: $questions\n" +
                                "Правильные ответы: $correct\n" +
                                "Неправильные ответы: $wrong"
                    )
                    // The callback runs only when OK is tapped, not when the dialog is dismissed
                    // another way.
                    setPositiveButton("OK") { dialogInterface, _ ->
                        callback.invoke(
                            questions,
                            correct,
                            wrong
                        )
                        dialogInterface.dismiss()
                    }
                }.show()

                // Returning true stops the WebView from loading the result URL itself.
                return true
            } else return super.shouldOverrideUrlLoading(view, request)
        } ?: return super.shouldOverrideUrlLoading(view, request)
    }
}
