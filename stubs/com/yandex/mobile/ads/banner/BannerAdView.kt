// Stands in for Yandex Mobile Ads' BannerAdView: an empty view (no network).
package com.yandex.mobile.ads.banner

import android.content.Context
import android.widget.FrameLayout

class BannerAdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null
}
