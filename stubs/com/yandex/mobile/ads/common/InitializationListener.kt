// Stands in for Yandex Mobile Ads' InitializationListener (SDK not served)
package com.yandex.mobile.ads.common

interface InitializationListener {
    fun onInitializationCompleted()
}
