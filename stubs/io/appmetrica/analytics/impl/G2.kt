// Stands in for AppMetrica's shrunk impl.G2: reads the app standby bucket
package io.appmetrica.analytics.impl

import android.app.usage.UsageStatsManager

object G2 {
    fun b(owner: i2_2, manager: UsageStatsManager): Any? = manager.appStandbyBucket
}
