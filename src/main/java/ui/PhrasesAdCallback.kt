package ui

import android.util.Log
import tj.yoqub.PhrasesActivity

/** Load callbacks of PhrasesActivity's interstitial, chosen by kind. */
class PhrasesAdCallback(val activity: PhrasesActivity, val kind: Int) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        when (kind) {
            0 -> Log.d("PhrasesActivity", if (loaded) "interstitial ready" else "no interstitial: back finishes at once")
        }
    }
}
