package l2

import android.app.Activity
import android.util.Log
import android.view.View
import app.core.AdBannerHelper
import app.core.AdNetwork
import tj.yoqub.uzrulessons.R
import com.google.android.gms.ads.interstitial.InterstitialAd as AdmobInterstitial
import com.yandex.mobile.ads.interstitial.InterstitialAd as YandexInterstitial

/**
 * The view binding of TestsFragment and TestWebViewActivity, and TestWebViewActivity's interstitial
 * (the activity form with setup). BackPressCallback shows the interstitial from the holder of the
 * chosen network.
 */
class BannerAdLoader private constructor(val root: View?, val toolbar: View?, val contentView: View?, val activity: Activity?) {
    var yandexHolder: YandexHolder? = null
    var interstitialHolder: AdmobHolder? = null

    constructor(root: View, rootLayout: View, toolbar: View, contentView: View) : this(root, toolbar, contentView, null)

    constructor(root: View, frameLayout: View, contentView: View, flags: Int) : this(root, null, contentView, null)

    constructor(activity: Activity) : this(null, null, null, activity)

    /** Loads the interstitial of the chosen network; [callback] runs when the shown ad closes. */
    fun setup(title: String, message: String, placement: String, callback: () -> Unit) {
        val activity = activity!!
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
