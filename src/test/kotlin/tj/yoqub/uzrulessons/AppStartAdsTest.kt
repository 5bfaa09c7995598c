package tj.yoqub.uzrulessons

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.telephony.TelephonyManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.gms.ads.AdView
import com.yandex.mobile.ads.banner.BannerAdView
import io.appmetrica.analytics.AppMetrica
import mobileads.MobileAdsSettingManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import tj.yoqub.PhrasesActivity

@RunWith(RobolectricTestRunner::class)
class AppStartAdsTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Runs MyApp's start again with these SIM and network countries; returns the AppCallback lines it gave. */
    private fun start(sim: String, network: String): List<String> {
        val tm = shadowOf(app.getSystemService(TelephonyManager::class.java))
        tm.setSimCountryIso(sim)
        tm.setNetworkCountryIso(network)
        ShadowLog.clear()
        app.onCreate()
        Launcher.settle()
        return readyLines()
    }

    private fun readyLines() = ShadowLog.getLogsForTag("MyApp").map { it.msg }

    /** A RU SIM starts Yandex, a foreign network AdMob; both reach AppCallback, and a phrase list's banner is that network's. */
    @Test
    fun ruSimAndForeignNetworkChooseTheirNetworksAndBothReachAppCallback() {
        for ((sim, network, name) in listOf(Triple("ru", "", "Yandex"), Triple("", "de", "Admob"))) {
            assertEquals(listOf("$name ads initialised"), start(sim, network))
            assertEquals(app.getString(R.string.api_key), AppMetrica.config!!.apiKey)
            assertTrue(AppMetrica.activityAutoTracking)

            val main = Launcher.launch()
            val prefs = main.getSharedPreferences("prefs", Context.MODE_PRIVATE)
            assertTrue("subscribed to the push topic", prefs.getBoolean("fcm_subscribed", false))
            assertArrayEquals(arrayOf(POST_NOTIFICATIONS), shadowOf(main).lastRequestedPermission.requestedPermissions)

            main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.nav_phrases
            Launcher.settle()
            val cats = main.findViewById<RecyclerView>(R.id.recycler_cats)
            cats.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rl_container).performClick()
            val phrases = Robolectric.buildActivity(PhrasesActivity::class.java, shadowOf(main).nextStartedActivity)
                .setup().get()
            Launcher.settle()
            val root = phrases.window.decorView
            val unitId = if (name == "Yandex") Launcher.find(root, BannerAdView::class.java)!!.adUnitId
            else Launcher.find(root, AdView::class.java)!!.adUnitId
            assertEquals(if (name == "Yandex") "yandex-banner-phrases" else "admob-banner-phrases", unitId)
        }
    }

    /** The SIM country wins over the network country; an empty code counts as absent; none at all is AdMob. */
    @Test
    fun simCountryWinsAndEmptyCodesCountAsAbsent() {
        val cases = listOf(
            Triple("ru", "de", "Yandex"),
            Triple("uz", "ru", "Admob"),
            Triple("", "RU", "Yandex"),
            Triple("", "", "Admob"),
        )
        for ((sim, network, name) in cases) {
            assertEquals("sim '$sim', network '$network'", listOf("$name ads initialised"), start(sim, network))
        }
    }

    /** AdMob already started reports at once; a start still under way only queues the callback until it ends. */
    @Test
    fun admobAlreadyStartedReportsAtOnceAndStartUnderWayQueues() {
        val settings = MobileAdsSettingManager.getInstance()
        // Robolectric's own start of MyApp for this test has already run (or found done) the AdMob start.
        assertEquals(listOf("Admob ads initialised"), start("", "de"))
        // Another start is under way, as MyApp marks it under the settings lock.
        synchronized(settings.lock) { settings.isInitializing = true }
        val whileUnderWay = start("", "de")
        settings.finishInitialization() // that start ends
        assertEquals(emptyList<String>(), whileUnderWay)
        assertEquals(listOf("Admob ads initialised"), readyLines())
    }

    /** Each refusal adds one to the count and stamps the time; a grant removes both. */
    @Test
    fun notificationRefusalCountsAndGrantClears() {
        val prefs = app.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        fun answer(result: Int) {
            val main = Launcher.launch()
            val request = shadowOf(main).lastRequestedPermission
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
            Launcher.settle()
        }
        val before = System.currentTimeMillis()
        answer(PERMISSION_DENIED)
        answer(PERMISSION_DENIED)
        assertEquals(2, prefs.getInt("notify_not_allowed_count", 0))
        assertTrue(prefs.getLong("notify_not_allowed_time", 0) in before..System.currentTimeMillis())
        answer(PERMISSION_GRANTED)
        assertFalse(prefs.contains("notify_not_allowed_count"))
        assertFalse(prefs.contains("notify_not_allowed_time"))
    }
}
