// Stands in for Google Mobile Ads' OnInitializationCompleteListener (no status: the stand-in has no adapters).
package com.google.android.gms.ads.initialization

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete()
}
