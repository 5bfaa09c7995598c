// Stands in for AppMetrica's ActivationBarrierCallback (analytics SDK not used)
package io.appmetrica.analytics.coreapi.internal.servicecomponents

interface ActivationBarrierCallback {
    fun onWaitFinished()
}
