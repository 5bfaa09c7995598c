package ads

import android.app.Activity
import android.util.Log
import app.core.AdBannerHelper
import app.core.AdNetwork
import tj.yoqub.uzrulessons.R
import com.google.android.gms.ads.interstitial.InterstitialAd as AdmobInterstitial
import com.yandex.mobile.ads.interstitial.InterstitialAd as YandexInterstitial

/**
 * TestWebViewActivity's interstitial, shown when the test is left. BackPressCallback shows it from the
 * holder of the chosen network.
 */
class ExitInterstitialLoader(val activity: Activity) {
    var yandexHolder: YandexHolder? = null
    var interstitialHolder: AdmobHolder? = null

    /** Loads the interstitial of the chosen network; [callback] runs when the shown ad closes. */
    fun setup(title: String, message: String, placement: String, callback: () -> Unit) {
        if (AdBannerHelper.network == AdNetwork.Yandex) {
            val holder = YandexHolder(activity)
            yandexHolder = holder
            YandexInterstitial.load(activity, activity.getString(R.string.yandex_interstitial_lesson)) {
                it?.onDismissed = callback
                holder.interstitial = it
                Log.d("Ads", "$placement: interstitial loaded = ${it != null}")
            }
        } else {
            val holder = AdmobHolder(activity)
            interstitialHolder = holder
            AdmobInterstitial.load(activity, activity.getString(R.string.admob_interstitial_lesson)) {
                it?.onDismissed = callback
                holder.interstitialAd = it
                Log.d("Ads", "$placement: interstitial loaded = ${it != null}")
            }
        }
    }

    class YandexHolder(val activity: Activity) {
        var interstitial: YandexInterstitial? = null
    }

    class AdmobHolder(val activity: Activity) {
        var interstitialAd: AdmobInterstitial? = null
    }
}
