/*
 * Drives the lesson-test flow under Robolectric: the app is launched, the tests tab opened, a row
 * tapped and TestWebViewActivity built from the captured intent. Score links go straight to the
 * page's WebViewClient, the result dialog is read and confirmed, and the activity's result is
 * handed back to the main screen through receiveResult. Scores are then checked on the rows and in
 * the "lessons" string in the "prefs" preferences.
 */
package tj.yoqub.uzrulessons

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TestScoresTest {

    /**
     * A minimal request for shouldOverrideUrlLoading: only the URL varies, and every request is a
     * main-frame GET with a gesture and no headers.
     */
    private class Req(val u: String) : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(u)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * Set by list() on each call; openTest and stored read it, so list() must run before either.
     */
    private lateinit var main: Activity

    /**
     * Launches a fresh main activity on every call and settles so the tests fragment's rows are
     * laid out; a second call therefore reloads the scores from storage.
     */
    private fun list(): RecyclerView {
        main = Launcher.launch()
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.nav_tests
        Launcher.settle()
        return main.findViewById(R.id.recycler_view_tests)
    }

    private fun row(list: RecyclerView, p: Int) = list.findViewHolderForAdapterPosition(p)!!.itemView

    /** Taps row [p] and opens the test activity that the fragment's launcher started. */
    private fun openTest(list: RecyclerView, p: Int): Pair<Intent, TestWebViewActivity> {
        row(list, p).findViewById<android.view.View>(R.id.row_item).performClick()
        // The row starts the test for a result, so the intent comes from the for-result queue; the
        // same intent is later given to receiveResult.
        val started = shadowOf(main).nextStartedActivityForResult.intent
        return started to Robolectric.buildActivity(TestWebViewActivity::class.java, started).setup().get()
    }

    private fun web(a: Activity) = a.findViewById<WebView>(R.id.web_view)

    /**
     * True means the client handled the link itself (a score link); false leaves it to the
     * WebView.
     */
    private fun follow(a: Activity, url: String) = shadowOf(web(a)).webViewClient.shouldOverrideUrlLoading(web(a), Req(url))

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun stored() = main.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("lessons", null)

    /** The job: tap "Oila", answer 2 of 3, OK; the row shows 66% and the list is stored. */
    @Test
    fun tapTestResultOkShowsAndStoresScore() {
        val list = list()
        assertEquals("Oila", row(list, 1).findViewById<TextView>(R.id.cat_title).text)
        assertEquals("Тест 2", row(list, 1).findViewById<TextView>(R.id.cat_subtitle).text)
        val (started, test) = openTest(list, 1)
        val bar = test.findViewById<Toolbar>(R.id.toolbar)
        assertEquals("Oila", bar.title)
        assertEquals("Семья", bar.subtitle)
        assertEquals("file:///android_asset/tests/lesson_2/rus/index.html", shadowOf(web(test)).lastLoadedUrl)

        // After "result" the path is count/correct/incorrect: 3 questions, 2 right, 1 wrong, as
        // the dialog repeats.
        assertTrue(follow(test, "file:///android_asset/tests/lesson_2/rus/result3/2/1"))
        val d = dialog()
        assertEquals("Количество вопросов: 3\nПравильные ответы: 2\nНеправильные ответы: 1",
            d.findViewById<TextView>(android.R.id.message)!!.text.toString())
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Launcher.settle()
        assertTrue(test.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(test).resultCode)

        shadowOf(main).receiveResult(started, shadowOf(test).resultCode, shadowOf(test).resultIntent)
        Launcher.settle()
        // 2 of 3 is 66.6%, shown as 66, so the percent is cut down rather than rounded to 67.
        assertEquals("66%", row(list, 1).findViewById<TextView>(R.id.tv_percent).text)
        assertEquals(66f, row(list, 1).findViewById<CircularProgressBar>(R.id.circularProgressBar).progress)
        assertEquals("0%", row(list, 0).findViewById<TextView>(R.id.tv_percent).text)
        assertTrue(stored()!!.contains("\"catUz\":\"Oila\",\"catRu\":\"Семья\",\"imgName\":\"lesson_2.png\",\"percent\":66"))

        // A new start reads the stored scores.
        assertEquals("66%", row(list(), 1).findViewById<TextView>(R.id.tv_percent).text)
    }

    /** The grade bands at their edges, and a result link of another lesson left to the WebView. */
    @Test
    fun gradeBandsAndOtherLessonsLink() {
        val (_, test) = openTest(list(), 0)
        // Pairs sit at band edges: 17/20 = 85% is still Отлично, 21/25 = 84% and 7/10 = 70% are
        // Хорошо, 69% and 40% Удовлетворительно, 39% and 0% Неудовлетворительно.
        val bands = listOf(
            "20/20/0" to "Отлично!", "20/17/3" to "Отлично!", "25/21/4" to "Хорошо!", "10/7/3" to "Хорошо!",
            "100/69/31" to "Удовлетворительно!", "5/2/3" to "Удовлетворительно!",
            "100/39/61" to "Неудовлетворительно!", "3/0/3" to "Неудовлетворительно!",
        )
        for ((counts, grade) in bands) {
            assertTrue(follow(test, "file:///android_asset/tests/lesson_1/rus/result$counts"))
            val d = dialog()
            assertEquals(counts, grade, d.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
            // Dismissed so the next pass reads its own dialog.
            d.dismiss()
        }
        // A lesson_2 link on the lesson_1 page returns false and opens no dialog, so the latest
        // dialog stays this same object.
        val shown = ShadowDialog.getLatestDialog()
        assertFalse(follow(test, "file:///android_asset/tests/lesson_2/rus/result3/3/0"))
        assertTrue(ShadowDialog.getLatestDialog() === shown)
        assertFalse(test.isFinishing)
    }

    /** Back and the toolbar's up leave without a score; a result without a position scores the first lesson. */
    @Test
    fun backLeavesNoScoreAndResultWithoutPositionScoresFirstLesson() {
        val list = list()
        val (started, test) = openTest(list, 2)
        test.onBackPressedDispatcher.onBackPressed()
        assertTrue(test.isFinishing)
        // The result left by the back press stores nothing, so the key stays unset.
        shadowOf(main).receiveResult(started, shadowOf(test).resultCode, shadowOf(test).resultIntent)
        Launcher.settle()
        assertNull(stored())
        val (_, test2) = openTest(list, 1)
        Launcher.find(test2.findViewById(R.id.toolbar), ImageButton::class.java)!!.performClick()
        assertTrue(test2.isFinishing)

        // No position extra here; although delivered against row 2's request, the score lands on
        // row 0: 3 of 4 gives 75%.
        val data = Intent().putExtra("count", 4).putExtra("correct_answer", 3).putExtra("incorrect_answers", 1)
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, data)
        Launcher.settle()
        assertEquals("75%", row(list, 0).findViewById<TextView>(R.id.tv_percent).text)
        assertEquals("0%", row(list, 2).findViewById<TextView>(R.id.tv_percent).text)
        assertTrue(stored()!!.startsWith("[{\"catUz\":\"Salomlashish\",\"catRu\":\"Приветствие\",\"imgName\":\"lesson_1.png\",\"percent\":75"))
    }
}
