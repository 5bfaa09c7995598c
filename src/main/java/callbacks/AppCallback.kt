package callbacks

import android.util.Log
import app.core.AdBannerHelper

/** Callbacks of the application ([target]), chosen by kind. */
class AppCallback(val kind: Int, val target: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // The chosen ad SDK finished initialising.
            3 -> Log.d("MyApp", "${AdBannerHelper.network} ads initialised")
        }
    }
}
