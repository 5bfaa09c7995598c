package app.lessons.ui

import android.util.Log

/** Result of a lesson page's own quiz; nothing keeps it, so it is only logged. */
class LessonCallback : (String, String, String) -> Unit {
    override fun invoke(total: String, correct: String, wrong: String) {
        Log.d("LessonCallback", "questions $total, correct $correct, wrong $wrong")
    }
}
