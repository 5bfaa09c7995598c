// Stands in for Google Mobile Ads' initialisation singleton (shrunk F1.M0) as MyApp's inlined start uses it; no network, no adapters.
package F1

import android.content.Context
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.internal.ads.Pa

class M0 {
    /** Lock over [b], [c] and [d]. */
    val a = Any()
    /** Listeners waiting for the end of initialisation. */
    val b = ArrayList<OnInitializationCompleteListener>()
    /** Initialising. */
    var c = false
    /** Initialised. */
    var d = false
    /** Lock over the start itself. */
    val e = Any()
    val f = SettingManager()
    var context: Context? = null

    fun c(context: Context) {
        this.context = context
    }

    /** The initialisation status: whether it has ended. */
    fun d(): Boolean = d

    /** Ends initialisation: marks it done and calls the queued listeners. */
    fun b() {
        val listeners = synchronized(a) {
            c = false
            d = true
            ArrayList(b).also { b.clear() }
        }
        listeners.forEach { it.onInitializationComplete() }
    }

    /** The settings manager: keeps the init listener and adapter creator it is given. */
    class SettingManager {
        var listener: L0_2? = null
        var adapterCreator: Pa? = null

        fun l0(listener: L0_2) {
            this.listener = listener
        }

        fun g0(adapterCreator: Pa) {
            this.adapterCreator = adapterCreator
        }
    }

    companion object {
        private val instance = M0()

        @JvmStatic
        fun e(): M0 = instance
    }
}
