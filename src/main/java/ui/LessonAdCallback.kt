package ui

import android.util.Log
import tj.yoqub.WebViewLessonActivity

/** Load callbacks of WebViewLessonActivity's interstitial, chosen by kind. */
class LessonAdCallback(val activity: WebViewLessonActivity, val kind: Int) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        when (kind) {
            0 -> Log.d("WebViewLessonActivity", if (loaded) "interstitial ready" else "no interstitial: back finishes at once")
        }
    }
}
