// Stands in for AppMetrica's entry point: activation is recorded, nothing is sent.
package io.appmetrica.analytics

import android.app.Application
import android.content.Context

object AppMetrica {
    var config: AppMetricaConfig? = null
    var activityAutoTracking = false

    fun activate(context: Context, config: AppMetricaConfig) {
        this.config = config
    }

    fun enableActivityAutoTracking(application: Application) {
        activityAutoTracking = true
    }
}
