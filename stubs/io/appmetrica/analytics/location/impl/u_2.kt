// Stands in for AppMetrica's shrunk location.impl.u: reads the last known location of one provider
package io.appmetrica.analytics.location.impl

import android.location.Location
import android.location.LocationManager

class u_2(val provider: String) {
    companion object {
        fun a(source: u_2, manager: LocationManager): Location? = manager.getLastKnownLocation(source.provider)
    }
}
