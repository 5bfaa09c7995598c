package tj.yoqub.uzrulessons

import android.app.Activity
import android.app.QueuedWork
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.lessons.ui.IconViewHolder
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tj.yoqub.ProverbsFragment.Companion.proverbs
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ProverbsTest {

    private fun openProverbs(activity: Activity): RecyclerView {
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.nav_proverbs
        Launcher.settle()
        return activity.findViewById(R.id.recycler_view)
    }

    private fun reopen(activity: Activity): RecyclerView {
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.nav_home
        Launcher.settle()
        return openProverbs(activity)
    }

    private fun row(list: RecyclerView, position: Int) =
        list.findViewHolderForAdapterPosition(position) as IconViewHolder

    private fun clickFav(list: RecyclerView, position: Int) {
        row(list, position).leftIcon.performClick()
        Launcher.settle()
    }

    /** Row text and icon (true = ic_checked, false = ic_un_checked) of the first [n] rows. */
    private fun shown(list: RecyclerView, n: Int) = (0 until n).map {
        val icon = shadowOf(row(list, it).leftIcon.drawable).createdFromResId
        row(list, it).label.text.toString() to when (icon) {
            R.drawable.ic_checked -> true
            R.drawable.ic_un_checked -> false
            else -> error("row $it icon $icon")
        }
    }

    private fun saved(activity: Activity) =
        activity.getSharedPreferences("proverbs", Context.MODE_PRIVATE).getStringSet("fav_proverbs_ids", null)

    /** Proverbs tab: a hundred proverbs; a star moves one to the top and saves it; the copy icon copies it. */
    @Test
    fun favouriteAndCopyAProverb() {
        val activity = Launcher.launch()
        val list = openProverbs(activity)
        assertEquals(100, list.adapter!!.itemCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_empty).visibility)
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(listOf(proverbs[0] to false, proverbs[1] to false), shown(list, 2))

        clickFav(list, 3)
        assertEquals(setOf("3"), saved(activity))
        assertEquals(listOf(proverbs[3] to true, proverbs[0] to false, proverbs[1] to false), shown(list, 3))

        row(list, 0).rightIcon.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(proverbs[3], clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /** Favourites reach the prefs file and, on reopening the tab, are listed first in the proverbs' order. */
    @Test
    fun favouritesComeFirstAfterReopen() {
        val activity = Launcher.launch()
        var list = openProverbs(activity)
        clickFav(list, 4)
        clickFav(list, 3) // proverb 2, one row down below the starred 4
        assertEquals(setOf("4", "2"), saved(activity))
        // What the next start of the app reads: the prefs file, once pending writes are done (as on stop).
        QueuedWork.waitToFinish()
        val file = File(activity.dataDir, "shared_prefs/proverbs.xml").readText()
        assertEquals(setOf("4", "2"), Regex("<string>(\\d+)</string>").findAll(file).map { it.groupValues[1] }.toSet())
        list = reopen(activity)
        assertEquals(
            listOf(proverbs[2] to true, proverbs[4] to true, proverbs[0] to false, proverbs[1] to false),
            shown(list, 4)
        )
    }

    /** Unfavouring clears the star, drops the id from the set and puts the remaining favourite first. */
    @Test
    fun unfavouringDropsTheProverb() {
        val activity = Launcher.launch()
        var list = openProverbs(activity)
        clickFav(list, 1)
        clickFav(list, 4)
        // Now: 1, 4, 0, 2, ... ; unstar the 1 at the top.
        clickFav(list, 0)
        assertEquals(setOf("4"), saved(activity))
        assertEquals(listOf(proverbs[4] to true, proverbs[1] to false), shown(list, 2))
        list = reopen(activity)
        assertEquals(listOf(proverbs[4] to true, proverbs[0] to false, proverbs[1] to false), shown(list, 3))
    }
}
