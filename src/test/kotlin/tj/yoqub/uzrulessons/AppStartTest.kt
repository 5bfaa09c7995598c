/*
 * Starts the app through its launcher intent and walks the bottom navigation. For each tab it
 * checks that the view found only on that tab's screen is present and, where that view is a list,
 * how many rows the list holds.
 */
package tj.yoqub.uzrulessons

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tj.yoqub.MyApp

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /** The launcher starts MyApp, then MainActivity; each tab shows its own screen's views. */
    @Test
    fun launcherStartsTheAppAndEachTabShowsItsScreen() {
        assertTrue(RuntimeEnvironment.getApplication() is MyApp)
        val activity = Launcher.launch()
        assertTrue(activity is MainActivity)
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottom_nav)
        // Each tab: the view that only its screen has, and the rows that its list holds.
        val tabs = listOf(
            Triple(R.id.nav_home, R.id.recycler_view, 5),
            Triple(R.id.nav_tests, R.id.recycler_view_tests, 5),
            Triple(R.id.nav_phrases, R.id.recycler_cats, 4),
            Triple(R.id.nav_proverbs, R.id.tv_empty, 0),
        )
        for ((tab, viewId, rows) in tabs) {
            nav.selectedItemId = tab
            // The wait ends as soon as the view is not a list (including when it is absent) or its
            // adapter is set. A list still waiting for its adapter keeps the loop idling until the
            // adapter arrives or the loop runs out.
            Launcher.settleUntil { activity.findViewById<View>(viewId).let { it !is RecyclerView || it.adapter != null } }
            val view = activity.findViewById<View>(viewId)
            assertTrue("tab $tab shows ${activity.resources.getResourceName(viewId)}", view != null)
            // Only lists are counted, so the 0 given for the proverbs tab's empty-text view is
            // never compared.
            if (view is RecyclerView) assertEquals(rows, view.adapter!!.itemCount)
        }
        // The proverbs tab is the one selected last, and its list uses the id recycler_view. This
        // lookup therefore finds a list with 100 rows rather than Home's five.
        val proverbs = activity.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(100, proverbs.adapter!!.itemCount)
    }
}
