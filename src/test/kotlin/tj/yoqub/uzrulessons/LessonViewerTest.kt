/*
 * Exercises the lesson viewer: WebViewLessonActivity opened from a Home row or from a hand-built
 * intent, its two-tab pager of Uzbek and Russian pages, and ResultWebViewClient. That client turns
 * a result link into a graded dialog and reports the counts. The pages are reached through the
 * fragments that ViewPager2's FragmentStateAdapter tags "f0" and "f1", and their WebViews through
 * Launcher.find. Robolectric shadows record the last loaded URL and the latest dialog, so the
 * tests read that recorded state.
 */
package tj.yoqub.uzrulessons

import android.app.Activity
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.*
import androidx.appcompat.R.id.alertTitle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.lessons.ui.*
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tj.yoqub.LessonType
import tj.yoqub.WebViewLessonActivity

@RunWith(RobolectricTestRunner::class)
class LessonViewerTest {
    /**
     * Lesson pages are asset URLs built as this prefix, the lesson number, then "/uzb/" or "/rus/"
     * and the page.
     */
    private val course = "file:///android_asset/course/lesson_"

    /**
     * A main-frame GET with a gesture and no redirect, so shouldOverrideUrlLoading can be called
     * directly as if a link were tapped.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = mapOf<String, String>()
    }

    /** Home, once its list is read (on a background thread). */
    private fun home(): Activity = Launcher.launch()
    private fun Activity.list() = findViewById<RecyclerView>(R.id.recycler_view)
    /**
     * findViewHolderForAdapterPosition returns null for rows that are not laid out, so only rows
     * near the top are used.
     */
    private fun row(home: Activity, p: Int) = home.list().findViewHolderForAdapterPosition(p)!!.itemView

    private fun View.t(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.t(id: Int) = window.decorView.t(id)
    private fun web(f: Fragment?) = Launcher.find(f!!.requireView(), WebView::class.java)!!
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun AlertDialog.t(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * Settling after setup lets the pager create its fragments and the WebViews load their pages
     * before anything is asserted.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(WebViewLessonActivity::class.java, intent).setup().get().also { Launcher.settle() }

    private fun finishedOk(a: Activity) = assertTrue(a.isFinishing && shadowOf(a).resultCode == Activity.RESULT_OK)

    /**
     * The click only queues the intent; building the lesson from that intent makes the row's
     * extras decide which lesson opens.
     */
    private fun openRow(home: Activity, p: Int) = row(home, p).performClick().let { open(shadowOf(home).nextStartedActivity) }

    /** Row 2 opens lesson 2: tabs, pages, a result dialog; back finishes OK. */
    @Test
    fun lessonOpensFromHomeShowsBothPagesGradesAndGoesBack() {
        val home = home()
        // Position 1 is the second row, so lesson 2 and its "2/uzb" and "2/rus" pages.
        val lesson = openRow(home, 1)
        assertEquals("Dars 2. Семья", lesson.t(R.id.tv_title))
        assertEquals(1, lesson.findViewById<FrameLayout>(R.id.ad_container).childCount)
        val tabs = lesson.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("O'zbekcha", "Ruscha"), (0 until tabs.tabCount).map { "${tabs.getTabAt(it)!!.text}" })
        val fm = lesson.supportFragmentManager
        // Page f0 exists right after setup; f1 is read only after tab 1 is selected and the pager
        // has settled.
        assertEquals(course + "2/uzb/index.html", shadowOf(web(fm.findFragmentByTag("f0"))).lastLoadedUrl)
        tabs.getTabAt(1)!!.select()
        Launcher.settle()
        assertEquals(1, lesson.findViewById<ViewPager2>(R.id.view_pager).currentItem)
        val rus = web(fm.findFragmentByTag("f1"))
        assertEquals(course + "2/rus/index.html", shadowOf(rus).lastLoadedUrl)
        // The path result4/3/1 gives 4 questions, 3 right and 1 wrong, as the dialog text
        // confirms. Returning true means the client handled the link itself instead of loading it.
        assertTrue(shadowOf(rus).webViewClient.shouldOverrideUrlLoading(rus, request(course + "2/rus/result4/3/1")))
        val dialog = dialog()
        assertEquals("Количество вопросов: 4\nПравильные ответы: 3\nНеправильные ответы: 1", dialog.t(android.R.id.message))
        dialog.getButton(BUTTON_POSITIVE).performClick()
        Launcher.settle()
        assertFalse(dialog.isShowing)
        lesson.findViewById<ImageView>(R.id.img_back).performClick()
        finishedOk(lesson)
    }

    /** Band edges (84.6 % is 84), over 100 %, the callback; other URLs load. */
    @Test
    fun resultLinkGradesByBandsAndOtherUrlsLoadNormally() {
        // An intent with no extras is enough here, because the client is built by hand below.
        val activity = open(Intent())
        var got: List<String>? = null
        // The client is bound to lesson 3 and Uzbek, and its callback records the three strings it
        // is given.
        val client = ResultWebViewClient(activity, 3, LessonType.Uzbek) { a, b, c -> got = listOf(a, b, c) }
        val view = WebView(activity)
        val grades = listOf("Неудовлетворительно!", "Удовлетворительно!", "Хорошо!", "Отлично!")
        // Grade index is the share of right answers in bands. 39/100 gives 0, 40/100 gives 1,
        // 70/100 gives 2. 11/13 is 84.6 %, counted as 84, so 2. 85/100 gives 3, and 5/5 (100 %)
        // gives 3. 3 right of 2 is 150 % and falls back to 0.
        for ((counts, g) in listOf("100/39/61" to 0, "100/40/60" to 1, "100/70/30" to 2,
                "13/11/2" to 2, "100/85/15" to 3, "5/5/0" to 3, "2/3/0" to 0)) {
            assertTrue(client.shouldOverrideUrlLoading(view, request(course + "3/uzb/result" + counts)))
            assertEquals(counts, grades[g], dialog().t(alertTitle))
            dialog().getButton(BUTTON_POSITIVE).performClick()
            // Idling the looper lets the positive button's work reach the callback before got is
            // read.
            shadowOf(activity.mainLooper).idle()
            // The callback receives the total, right and wrong counts as strings, in URL order.
            assertEquals(counts.split("/"), got)
        }
        val last = ShadowDialog.getLatestDialog()
        // An index page, a Russian result and lesson 1's result all return false. Only result
        // links of this client's own lesson and language are taken over; everything else loads
        // normally.
        for (url in listOf("3/uzb/index.html", "3/rus/result2/1/1", "1/uzb/result2/1/1"))
            assertFalse(url, client.shouldOverrideUrlLoading(view, request(course + url)))
        // No new dialog was shown for the URLs that were not handled.
        assertSame(last, ShadowDialog.getLatestDialog())
    }

    /** No names, lesson 5: page 0 Uzbek ("param1"), page 1 Russian ("position"); system back. */
    @Test
    fun pagerHostsBothPagesWithTheirArgumentsAndSystemBackFinishes() {
        // Index 4 is lesson 5; with no lesson names supplied, the title is the prefix followed by
        // an empty name.
        val lesson = open(Intent().putExtra("position", 4))
        assertEquals("Dars 5. ", lesson.t(R.id.tv_title))
        val fm = lesson.supportFragmentManager
        // The Uzbek page keeps the index under "param1", the Russian page under "position".
        assertEquals(4, (fm.findFragmentByTag("f0") as UzbekLessonFragment).requireArguments().getInt("param1"))
        val rus = fm.findFragmentByTag("f1") as RussianLessonFragment
        assertEquals(4, rus.requireArguments().getInt("position"))
        assertEquals(course + "5/rus/index.html", shadowOf(web(rus)).lastLoadedUrl)
        // System back goes through the dispatcher and must end the same way as the img_back
        // button: finishing with RESULT_OK.
        lesson.onBackPressedDispatcher.onBackPressed()
        finishedOk(lesson)
    }

    /** A list stored under "lessons" replaces the built-in one. */
    @Test
    fun storedLessonsOverrideTheBuiltInList() {
        // commit writes synchronously, so the one-lesson JSON is stored before Home reads it
        // during launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0).edit().putString("lessons",
            """[{"catUz":"Fe'llar","catRu":"Глаголы","imgName":"lesson_4.png","percent":50.0}]""").commit()
        val home = home()
        assertEquals(1, home.list().adapter!!.itemCount)
        val row = row(home, 0)
        // The row title joins "Урок 1. " with catUz, and the subtitle joins "Dars 1. " with catRu.
        assertEquals("Урок 1. Fe'llar", row.t(R.id.cat_title))
        assertEquals("Dars 1. Глаголы", row.t(R.id.cat_subtitle))
        // imgName "lesson_4.png" resolves to the drawable lesson_4, the same name without its
        // extension.
        assertEquals(R.drawable.lesson_4, shadowOf(row.findViewById<ImageView>(R.id.cat_image).drawable).createdFromResId)
        val lesson = openRow(home, 0)
        assertEquals("Dars 1. Глаголы", lesson.t(R.id.tv_title))
        assertEquals("Fe'llar", lesson.t(R.id.tv_subtitle))
    }
}
