package app.core

import android.app.Activity
import android.view.ViewGroup
import com.google.android.gms.ads.AdView
import com.yandex.mobile.ads.banner.BannerAdView

/** Shows the banner of the network MyApp chose, with that network's unit id. */
object AdBannerHelper {
    var network = AdNetwork.Admob

    fun showBanner(activity: Activity, admobId: String, yandexId: String, container: ViewGroup) {
        val banner = if (network == AdNetwork.Yandex) {
            BannerAdView(activity).apply { adUnitId = yandexId }
        } else {
            AdView(activity).apply { adUnitId = admobId }
        }
        container.addView(banner)
    }
}
