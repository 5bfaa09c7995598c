package ads

import android.app.Activity
import android.util.Log
import app.core.AdBannerHelper
import app.core.AdNetwork
import com.google.android.gms.ads.interstitial.InterstitialAd as AdmobInterstitial
import com.yandex.mobile.ads.interstitial.InterstitialAd as YandexInterstitial

/** Loads one interstitial of the chosen network for [activity] and shows it before the next step. */
class InterstitialLoader(val activity: Activity) {
    private var yandexAd: YandexInterstitial? = null
    private var admobAd: AdmobInterstitial? = null

    /** [callback] hears whether an interstitial was loaded. */
    fun load(admobId: String, yandexId: String, placement: String, callback: (Boolean) -> Unit) {
        val onLoaded = { loaded: Boolean ->
            Log.d("Ads", "$placement: interstitial loaded = $loaded")
            callback(loaded)
        }
        if (AdBannerHelper.network == AdNetwork.Yandex) {
            YandexInterstitial.load(activity, yandexId) { yandexAd = it; onLoaded(it != null) }
        } else {
            AdmobInterstitial.load(activity, admobId) { admobAd = it; onLoaded(it != null) }
        }
    }

    /** Shows the loaded interstitial and runs [next] when it closes; with none loaded, runs [next] at once. */
    fun showAd(next: () -> Any?) {
        val yandex = yandexAd
        val admob = admobAd
        if (yandex != null) {
            yandex.onDismissed = { next() }
            yandex.show(activity)
        } else if (admob != null) {
            admob.onDismissed = { next() }
            admob.show(activity)
        } else {
            next()
        }
    }
}
