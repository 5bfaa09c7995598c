package ads

import android.app.Activity

/** What runs when a shown ad is dismissed, chosen by kind. */
class AdDismissCallback(val kind: Int, val target: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // TestWebViewActivity's interstitial closed: leave the test.
            5 -> (target as Activity).finish()
        }
    }
}
