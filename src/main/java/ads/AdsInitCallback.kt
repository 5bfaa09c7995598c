package ads

import android.app.Activity

/** Callbacks of the ad loaders, chosen by kind. */
class AdsInitCallback(val kind: Int, val target: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // TestWebViewActivity's interstitial closed: leave the test.
            5 -> (target as Activity).finish()
        }
    }
}
