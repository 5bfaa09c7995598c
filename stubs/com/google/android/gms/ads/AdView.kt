// Stands in for Google Mobile Ads' banner AdView: an empty view (no network).
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null
}
