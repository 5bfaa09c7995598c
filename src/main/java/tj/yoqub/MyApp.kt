/*
 * Starts analytics, picks one ad network from the device's country code, initializes that
 * network's SDK with a shared ready callback, and then applies the saved night mode. The SIM
 * country is tried first and the network country second. Only "RU" selects Yandex; every other
 * value, including no code at all, selects AdMob. On the AdMob path, settings.lock decides whether
 * this call starts initialization, and settingManagerLock covers attaching the context and
 * finishing or scheduling initialization. The theme step runs after either path, because every
 * early exit only leaves a labeled block.
 */
package tj.yoqub

import android.app.Application
import android.content.Context
import android.os.RemoteException
import android.telephony.TelephonyManager
import androidx.appcompat.app.AppCompatDelegate
import callbacks.AppCallback
import com.google.android.gms.internal.ads.Pa
import com.google.android.gms.internal.ads.S7
import com.google.android.gms.internal.ads.q8
import com.yandex.mobile.ads.common.MobileAds
import app.core.AdBannerHelper
import app.core.AdNetwork
import app.core.InitAdapter
import app.core.TaskRouter
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import java.util.Locale
import mobileads.AdExecutors
import mobileads.AdapterInitListener
import mobileads.AdsClient
import mobileads.AdsLogger
import mobileads.InitializationTask
import mobileads.MobileAdsSettingManager
import mobileads.StartupHelper
import tj.yoqub.uzrulessons.R

class MyApp : Application() {
    override fun onCreate() {
        super.onCreate()
        val appContext = applicationContext
        val config = AppMetricaConfig.newConfigBuilder(getString(R.string.api_key)).build()
        AppMetrica.activate(appContext, config)
        AppMetrica.enableActivityAutoTracking(this)

        // 1. Тана муайян кунед, ки кадом шабака рост меояд
        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Empty codes become null so the elvis below can fall back. For example, SIM "" and
        // network "ru" give iso "RU", while two empty codes give null, which counts as not Russia.
        val simIso = telephonyManager.simCountryIso?.takeIf { it.isNotEmpty() }?.uppercase(Locale.ROOT)
        val networkIso = telephonyManager.networkCountryIso?.takeIf { it.isNotEmpty() }?.uppercase(Locale.ROOT)
        val iso = simIso ?: networkIso

        val isRussia = iso == "RU"
        // The choice is written to AdBannerHelper before either SDK is initialized, and the same
        // isRussia value picks the initialization branch below, so the two always agree.
        AdBannerHelper.network = if (isRussia) AdNetwork.Yandex else AdNetwork.Admob

        // 2. Инициализатсия бо callback
        val onReady = AppCallback(3, this)

        if (isRussia) {
            MobileAds.initialize(this, TaskRouter(0, onReady))
        } else {
            // AdMob: регистр пеш аз Initialize, callback баъд аз Initialize
            val adapter = InitAdapter(onReady)
            val settings = MobileAdsSettingManager.getInstance()
            // The labeled run lets return@admob abandon the rest of the AdMob setup without
            // leaving onCreate, so the night mode below is still applied.
            run admob@{
                synchronized(settings.lock) {
                    // Already initializing: only queue the listener
                    if (settings.isInitializing) {
                        settings.initializationListeners.add(adapter)
                        return@admob
                    }
                    // Already initialized: report right away
                    if (settings.isInitialized) {
                        // The returned status is discarded; only the call to onReady matters here.
                        settings.getInitializationStatus()
                        onReady.invoke()
                        return@admob
                    }
                    // Setting isInitializing inside settings.lock means a concurrent caller only
                    // queues its listener and does not start a second initialization.
                    settings.isInitializing = true
                    settings.initializationListeners.add(adapter)
                }
                // Only the caller that set isInitializing reaches this lock, and it stays held
                // through the context attach, the listener and adapter-creator setup, and the
                // choice of initialization thread.
                synchronized(settings.settingManagerLock) {
                    try {
                        settings.attachContext(this)
                        settings.settingManager.setInitListener(AdapterInitListener(0, settings))
                        settings.settingManager.setAdapterCreator(Pa())
                    } catch (e: RemoteException) {
                        // A RemoteException from any of the three calls above is only logged, and
                        // the steps after the try still run.
                        AdsLogger.error("MobileAdsSettingManager initialization failed", e)
                    }
                    S7.a(this)
                    // Work goes to an executor (AdExecutors.background or alternateBackground) only
                    // when the S7.hb flag is on and q8.a or q8.b is set. Every other case calls
                    // settings.finishInitialization() on this thread while settingManagerLock is held.
                    run initThread@{
                        if (q8.a.s() as Boolean) {
                            if (AdsClient.instance.flags.read(S7.hb) as Boolean) {
                                AdsLogger.debug("Initializing on bg thread")
                                AdExecutors.background.execute(InitializationTask(settings, 0))
                                return@initThread
                            }
                        }
                        if (q8.b.s() as Boolean) {
                            if (AdsClient.instance.flags.read(S7.hb) as Boolean) {
                                AdExecutors.alternateBackground.execute(InitializationTask(settings, 1))
                            } else {
                                AdsLogger.debug("Initializing on calling thread")
                                settings.finishInitialization()
                            }
                        } else {
                            AdsLogger.debug("Initializing on calling thread")
                            settings.finishInitialization()
                        }
                    }
                    StartupHelper(this)
                    StartupHelper(this)
                    StartupHelper(this)
                }
            }
        }

        // The empty default and any unlisted value make no setNightMode call.
        val uiMode = getSharedPreferences("theme_prefs_key", Context.MODE_PRIVATE)
            .getString("ui_mode", "") ?: ""

        // Matching is exact and case-sensitive; for example "dark" matches no branch.
        when (uiMode) {
            "Light" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            "Dark" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            "System" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            "Auto-battery" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
        }
    }
}
