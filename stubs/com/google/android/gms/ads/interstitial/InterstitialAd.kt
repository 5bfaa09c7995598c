// Stands in for Google Mobile Ads' InterstitialAd (show(activity)); no network, so it never fills.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context

class InterstitialAd private constructor() {
    var onDismissed: (() -> Unit)? = null

    /** Shows the ad; the stand-in has nothing to show, so it closes at once. */
    fun show(activity: Activity) {
        onDismissed?.invoke()
    }

    companion object {
        /** Requests an ad for [adUnitId]; with no network none is ever filled. */
        fun load(context: Context, adUnitId: String, onLoaded: (InterstitialAd?) -> Unit) = onLoaded(null)
    }
}
