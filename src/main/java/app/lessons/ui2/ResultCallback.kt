package app.lessons.ui2

import android.app.Activity
import android.content.Intent
import tj.yoqub.uzrulessons.TestWebViewActivity

/** Returns a finished test's score (total, correct, wrong) to the tests screen and closes the test. */
class ResultCallback(val activity: TestWebViewActivity) : (Int, Int, Int) -> Unit {
    override fun invoke(count: Int, correct: Int, incorrect: Int) {
        val data = Intent().putExtra("count", count).putExtra("correct_answer", correct)
            .putExtra("incorrect_answers", incorrect).putExtra("position", activity.position)
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
    }
}
