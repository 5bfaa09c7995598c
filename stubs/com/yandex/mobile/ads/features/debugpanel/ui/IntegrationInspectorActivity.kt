// Stands in for Yandex Mobile Ads' debug panel activity: its close button finishes it.
package com.yandex.mobile.ads.features.debugpanel.ui

import android.app.Activity
import android.view.View

class IntegrationInspectorActivity : Activity() {
    companion object {
        @JvmStatic
        fun close(activity: IntegrationInspectorActivity, v: View) = activity.finish()
    }
}
