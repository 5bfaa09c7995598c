// Stands in for Yandex Mobile Ads' MobileAds: no network, so initialisation completes at once.
package com.yandex.mobile.ads.common

import android.content.Context

object MobileAds {
    fun initialize(context: Context, listener: InitializationListener) = listener.onInitializationCompleted()
}
