package app.core

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/** AdMob's init listener: reports the end of initialisation to [onReady]. */
class InitAdapter(val onReady: () -> Unit) : OnInitializationCompleteListener {
    override fun onInitializationComplete() = onReady()
}
