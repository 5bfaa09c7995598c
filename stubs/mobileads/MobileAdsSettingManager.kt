// Stands in for Google Mobile Ads' initialisation singleton as MyApp's inlined start uses it; no network, no adapters.
package mobileads

import android.content.Context
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.internal.ads.Pa

class MobileAdsSettingManager {
    /** Lock over [initializationListeners], [isInitializing] and [isInitialized]. */
    val lock = Any()
    /** Listeners waiting for the end of initialisation. */
    val initializationListeners = ArrayList<OnInitializationCompleteListener>()
    var isInitializing = false
    var isInitialized = false
    /** Lock over the start itself. */
    val settingManagerLock = Any()
    val settingManager = SettingManager()
    var context: Context? = null

    fun attachContext(context: Context) {
        this.context = context
    }

    /** The initialisation status: whether it has ended. */
    fun getInitializationStatus(): Boolean = isInitialized

    /** Ends initialisation: marks it done and calls the queued listeners. */
    fun finishInitialization() {
        val listeners = synchronized(lock) {
            isInitializing = false
            isInitialized = true
            ArrayList(initializationListeners).also { initializationListeners.clear() }
        }
        listeners.forEach { it.onInitializationComplete() }
    }

    /** The settings manager: keeps the init listener and adapter creator it is given. */
    class SettingManager {
        private var listener: AdapterInitListener? = null
        private var adapterCreator: Pa? = null

        fun setInitListener(listener: AdapterInitListener) {
            this.listener = listener
        }

        fun setAdapterCreator(adapterCreator: Pa) {
            this.adapterCreator = adapterCreator
        }
    }

    companion object {
        private val instance = MobileAdsSettingManager()

        @JvmStatic
        fun getInstance(): MobileAdsSettingManager = instance
    }
}
