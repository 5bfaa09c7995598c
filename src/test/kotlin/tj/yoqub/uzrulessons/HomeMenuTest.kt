/*
 * Drives the Home toolbar menu of the launcher activity. Each click is captured as the next
 * started intent rather than really launched, and compared with the store, web and share forms
 * built by market and web. The info page is built from the intent Home produced, so it receives
 * whatever extras Home put on it. One test enables activity checks and registers handlers only for
 * https store pages, so every market: intent fails and the code under test must fall back to the
 * https page.
 */
package tj.yoqub.uzrulessons

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tj.yoqub.InfoActivity

@RunWith(RobolectricTestRunner::class)
class HomeMenuTest {
    /**
     * This app's own store id, used for the rate item, the share text and the info page's app
     * card.
     */
    private val pkg = "tj.yoqub.uzrulessons"
    private fun market(id: String) = "market://details?id=$id"
    private fun web(id: String) = "https://play.google.com/store/apps/details?id=$id"

    /** The launcher activity, notifications already allowed so that it asks for nothing. */
    private fun home(): Activity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        return Launcher.launch()
    }

    /** Clicks a Home toolbar menu item and returns the intent it started. */
    private fun menuClick(home: Activity, item: Int): Intent {
        // performIdentifierAction runs the same handler a tap would, and the menu does not need to
        // be shown for it to work.
        home.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(item, 0)
        // nextStartedActivity removes the intent from Robolectric's queue, so each started intent
        // is returned once; null means nothing more was started.
        return shadowOf(home).nextStartedActivity
    }

    private fun openInfo(): InfoActivity {
        val intent = menuClick(home(), R.id.list_to_study)
        assertEquals(InfoActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(InfoActivity::class.java, intent).setup().get()
    }

    /** Nothing handles market: links; only the given https pages have a handler. */
    private fun onlyWebHandles(vararg ids: String) {
        val app = RuntimeEnvironment.getApplication()
        // With checkActivities(true), startActivity throws for any intent no activity resolves. A
        // market: link then fails, and only the https pages registered below can start.
        shadowOf(app).checkActivities(true)
        // The resolved activity's package and class names only need to be present for the match to
        // count.
        for (id in ids) shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse(web(id))),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "browser.Main" } },
        )
    }

    /** Home menu "Ilova haqida" opens the info page; its app card opens the store page; back arrow closes it. */
    @Test
    fun homeMenuOpensInfoPageWhoseCardRatesTheApp() {
        val info = openInfo()
        info.findViewById<View>(R.id.card_app).performClick()
        // Activity checks are off in this test, so the market: intent starts without error and no
        // https fallback is involved.
        assertEquals(market(pkg), shadowOf(info).nextStartedActivity.data.toString())
        val toolbar: Toolbar = info.findViewById(R.id.tool_bar)
        assertEquals("О приложении", toolbar.title)
        // The navigation button is found by its type, since the toolbar is searched depth-first
        // for the first ImageButton; clicking it must finish the page.
        Launcher.find(toolbar, ImageButton::class.java)!!.performClick()
        assertTrue(info.isFinishing)
    }

    /** Settings, rate and share menu items each start their own intent. */
    @Test
    fun menuItemsStartSettingsStoreAndShareChooser() {
        val home = home()
        assertEquals(SettingsActivity::class.java.name, menuClick(home, R.id.to_settings).component!!.className)

        val rate = menuClick(home, R.id.to_market)
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals(market(pkg), rate.data.toString())

        val chooser = menuClick(home, R.id.share_app)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Поделиться", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        // The one-argument getParcelableExtra is deprecated on newer APIs; the suppression keeps
        // that call form.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals(home.getString(R.string.share_app), send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(web(pkg), send.getStringExtra(Intent.EXTRA_TEXT))
        // Each of the three clicks started exactly one intent, so nothing is left in the queue.
        assertNull(shadowOf(home).nextStartedActivity)
    }

    /** Without a store app, the rate item and the info page's card and rows fall back to the https pages. */
    @Test
    fun withoutStoreAppLinksFallBackToHttpsPages() {
        // linkedMapOf keeps insertion order, so the card is clicked first and then rows 1 to 5;
        // the card maps to this app's own package.
        val rows = linkedMapOf(
            R.id.card_app to pkg,
            R.id.app_row_1 to "ru.adisoft.audios",
            R.id.app_row_2 to "uz.yoqub.ruuzaudio",
            R.id.app_row_3 to "tj.yoqub.ruuzdict",
            R.id.app_row_4 to "com.adisoft.ruuzphrases",
            R.id.app_row_5 to "tj.yoqubjon.gozal_salavotlar",
        )
        // The handlers are registered before any click, so every startActivity from here on is
        // checked against them.
        onlyWebHandles(*rows.values.toTypedArray())
        val home = home()
        // With no handler for market:, the rate item ends up starting the https page.
        assertEquals(web(pkg), menuClick(home, R.id.to_market).data.toString())

        val info = openInfo()
        for ((row, id) in rows) {
            info.findViewById<View>(row).performClick()
            val started = shadowOf(info).nextStartedActivity
            assertEquals(web(id), started.data.toString())
            // The failed market: attempt left nothing queued, so each click produces exactly one
            // started intent: the https fallback.
            assertNull(shadowOf(info).nextStartedActivity)
        }
    }
}
