/*
 * Tests the phrasebook. This covers the Phrases tab's category list, PhrasesActivity showing one
 * category or all favourites, the star toggle that writes is_fav into the SQLite database, how
 * that database file is copied from assets, and release of each row's resources on destroy. favIn
 * reads the database back through a new DatabaseHelper, so assertions on is_fav see what was
 * stored, not only adapter state. The expected lists rely on the shipped data, where phrases 1, 10
 * and 17 start as favourites and category 3 holds phrases 10 to 13.
 */
package tj.yoqub.uzrulessons

import android.content.ContextWrapper
import android.content.Intent
import android.content.res.AssetManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.lessons.ui.DatabaseHelper
import app.lessons.ui.PhrasesDatabaseHelper
import app.lessons.ui.PhraseListAdapter
import app.lessons.ui.SpeechViewHolder
import app.lessons.ui2.loadPhrases
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tj.yoqub.ItemPhrases
import tj.yoqub.PhrasesActivity
import viewmodel.PhrasesViewModel
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class PhrasebookTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun open(intent: Intent) = Robolectric.buildActivity(PhrasesActivity::class.java, intent).setup().get().also { Launcher.settle() }
    private fun list(a: PhrasesActivity) = a.findViewById<RecyclerView>(R.id.recycler_view)
    /**
     * The adapter is a ListAdapter; its currentList is the submitted data, with each item cast to
     * ItemPhrases.
     */
    private fun items(a: PhrasesActivity) = (list(a).adapter as PhraseListAdapter).currentList.map { it as ItemPhrases }
    private fun star(a: PhrasesActivity, pos: Int) = list(a).findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<ImageView>(R.id.fav)
    /**
     * createdFromResId tells which drawable resource the star currently shows.
     */
    private fun icon(v: ImageView) = shadowOf(v.drawable).createdFromResId
    /**
     * The sequence stops at the first null, which is when the cursor runs out; each value is
     * column 0 read as text, and use closes the cursor.
     */
    private fun favIn(sql: String) = DatabaseHelper(app, false).getDatabase().rawQuery(sql, null).use { c ->
        generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
    }

    /** Launcher -> Phrases tab -> category 3 -> star an unstarred phrase -> toolbar "rvf_fav" lists it among all favourites; "rvf_info" shows the bottom sheet. */
    @Test
    fun starAPhraseAndFindItInFavourites() {
        val main = Launcher.launch()
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.nav_phrases
        Launcher.settle()
        val cats = main.findViewById<RecyclerView>(R.id.recycler_cats)
        assertEquals(4, cats.adapter!!.itemCount)
        val row = cats.findViewHolderForAdapterPosition(2)!!.itemView
        // On this tab, row 0 hides its container while row 2 shows it.
        assertEquals(View.GONE, cats.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.container).visibility)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.container).visibility)
        assertEquals("3.", row.findViewById<TextView>(R.id.title).text)
        val name = row.findViewById<TextView>(R.id.subtitle).text.toString()
        row.findViewById<View>(R.id.rl_container).performClick()
        val catIntent = shadowOf(main).nextStartedActivity
        // The third category row starts the phrases screen with cat_id 3, alongside the name shown
        // in its subtitle.
        assertEquals(3, catIntent.getIntExtra("cat_id", 0))

        val phrases = open(catIntent)
        assertEquals(name, phrases.findViewById<Toolbar>(R.id.toolbar).title)
        // Category 3 holds phrases 10 to 13; phrase 10 is already a favourite, and 11 is not.
        assertEquals(listOf(10, 11, 12, 13), items(phrases).map { it.id })
        assertEquals(R.drawable.ic_fav_filled, icon(star(phrases, 0)))
        assertEquals(R.drawable.ic_fav_empty, icon(star(phrases, 1)))
        star(phrases, 1).performClick()
        assertEquals(R.drawable.ic_fav_filled, icon(star(phrases, 1)))

        // The toolbar is looked up by type inside the category list's parent.
        val catsToolbar = Launcher.find(cats.parent as View, Toolbar::class.java)!!
        catsToolbar.menu.performIdentifierAction(R.id.rvf_fav, 0)
        // The favourites intent is taken from the queue before the info item is clicked; the info
        // item shows a dialog rather than starting an activity.
        val favIntent = shadowOf(main).nextStartedActivity
        catsToolbar.menu.performIdentifierAction(R.id.rvf_info, 0)
        Launcher.settle()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(sheet.isShowing && sheet.findViewById<View>(R.id.sheet_content) != null)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.behavior.state)
        val fa = open(favIntent)
        val toolbar = fa.findViewById<Toolbar>(R.id.toolbar)
        assertEquals("Избранные", toolbar.title)
        // The favourites view lists the three starting favourites plus the newly starred 11,
        // ordered by id.
        assertEquals(listOf(1, 10, 11, 17), items(fa).map { it.id })
        assertFalse(toolbar.menu.findItem(R.id.action_word).isVisible)
        assertNull(fa.fullScreenAdLoader)
    }

    /** The asset is copied only when the file is absent: a change made after the copy survives later opens by either helper. */
    @Test
    fun theDatabaseIsCopiedOnce() {
        // Flags are stored as the text 'true' or 'false', not as numbers.
        DatabaseHelper(app, false).getDatabase().execSQL("UPDATE phrases SET is_fav='true' WHERE _id=2")
        assertEquals(listOf("true"), favIn("SELECT is_fav FROM phrases WHERE _id=2"))
        // PhrasesDatabaseHelper takes an activity; this host is only created, without running its
        // lifecycle.
        val host = Robolectric.buildActivity(PhrasesActivity::class.java).get()
        PhrasesDatabaseHelper(host).writableDatabase.execSQL("UPDATE phrases SET is_fav='true' WHERE _id=3")
        assertEquals(listOf("true", "true"), favIn("SELECT is_fav FROM phrases WHERE _id IN (2, 3)"))

        // Deleting the file forces the next open to copy it again. Phrases 2 and 3 return to
        // 'false', only the update to 4 made after the new copy remains, and the cats table again
        // has all 4 rows.
        app.deleteDatabase("baza_new123123123.db")
        PhrasesDatabaseHelper(host).writableDatabase.execSQL("UPDATE phrases SET is_fav='true' WHERE _id=4")
        assertEquals(listOf("false", "false", "true"), favIn("SELECT is_fav FROM phrases WHERE _id IN (2, 3, 4)"))
        assertEquals(listOf("4"), favIn("SELECT count(*) FROM cats"))
    }

    /** A copy that fails after the file was created is redone on the next open, not left truncated. */
    @Test
    fun aFailedCopyIsRedoneOnTheNextOpen() {
        val failing = object : ContextWrapper(app) {
            // Every asset read fails, so the copy cannot complete.
            override fun getAssets(): AssetManager = throw IOException("No space left on device")
        }
        // The IOException surfaces as a RuntimeException from getDatabase.
        assertThrows(RuntimeException::class.java) { DatabaseHelper(failing, false).getDatabase() }
        // The next open through the real context yields a complete database with all four
        // categories.
        assertEquals(listOf("4"), favIn("SELECT count(*) FROM cats"))
    }

    /** Closing a category's screen shuts down each row's speech engine and closes its database. */
    @Test
    fun closingTheScreenReleasesEachRow() {
        // The controller is kept so that destroy() can be run on the same activity.
        val screen = Robolectric.buildActivity(PhrasesActivity::class.java, Intent(app, PhrasesActivity::class.java).putExtra("cat_id", 3)).setup()
        Launcher.settle()
        // All four rows of category 3 are SpeechViewHolders, each holding a speech engine in mTTS
        // and its own database.
        val rows = (0 until 4).map { list(screen.get()).findViewHolderForAdapterPosition(it) as SpeechViewHolder }
        screen.destroy()
        assertTrue(rows.all { shadowOf(it.mTTS).isShutdown && !it.database.isOpen })
    }

    /** Favourites: every category's is_fav='true' rows, cat ignored; a category: its rows, flag true only for the text "true". */
    @Test
    fun favouritesQueryAndCategoryQuery() {
        // Upper-case 'TRUE' tests whether the flag match depends on letter case.
        DatabaseHelper(app, false).getDatabase().execSQL("UPDATE phrases SET is_fav='TRUE' WHERE _id=11")
        val model = PhrasesViewModel()
        // In favourites mode the category argument 2 is ignored. The result is delivered through
        // the main looper, hence the idle before reading model.phrases.
        loadPhrases(app, true, 2, model)
        shadowOf(Looper.getMainLooper()).idle()
        // Phrase 11 is missing, so only the exact text 'true' counts as a favourite in this query.
        assertEquals(listOf(1 to true, 10 to true, 17 to true), model.phrases.value!!.map { it.id to it.isFav })
        loadPhrases(app, false, 3, model)
        shadowOf(Looper.getMainLooper()).idle()
        // Within category 3, phrase 11's 'TRUE' also maps to false, while 10's 'true' maps to
        // true.
        assertEquals(listOf(10 to true, 11 to false, 12 to false, 13 to false), model.phrases.value!!.map { it.id to it.isFav })
    }

    /** The star of a favourite turns it off (icon, item, row) and a second tap turns it back on. */
    @Test
    fun theStarTogglesBothWays() {
        // Category 1 opens with phrase 1, which starts as a favourite, in row 0.
        val a = open(Intent(app, PhrasesActivity::class.java).putExtra("cat_id", 1).putExtra("cat_name", "x"))
        val sql = "SELECT is_fav FROM phrases WHERE _id=1"
        star(a, 0).performClick()
        assertEquals(R.drawable.ic_fav_empty, icon(star(a, 0)))
        assertFalse(items(a)[0].isFav)
        // The tap is written through to the database, not only to the icon and the item.
        assertEquals(listOf("false"), favIn(sql))
        star(a, 0).performClick()
        assertEquals(R.drawable.ic_fav_filled, icon(star(a, 0)))
        assertEquals(true, items(a)[0].isFav)
        assertEquals(listOf("true"), favIn(sql))
    }
}
