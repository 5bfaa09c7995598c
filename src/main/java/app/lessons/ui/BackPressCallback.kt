/*
 * Handles a back press in one of five ways chosen by an int kind, and casts the stored target to
 * the type that kind expects. Kinds 0 and 1 pass a finish action built from the activity to its
 * full-screen ad loader. Kind 2 shows whichever interstitial the active ad network has loaded, or
 * finishes the activity when none is loaded. Kind 3 works a fragment back stack, and any other
 * kind pops the current navigation destination. If the kind and the target do not match, the cast
 * throws.
 */
package app.lessons.ui

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import app.core.AdBannerHelper
import app.core.AdNetwork
import fragments.FragmentBackStack
import navigation.NavControllerHost
import tj.yoqub.PhrasesActivity
import tj.yoqub.WebViewLessonActivity
import tj.yoqub.uzrulessons.TestWebViewActivity

class BackPressCallback : OnBackPressedCallback {
    val kind: Int
    val target: Any?

    constructor(kind: Int, target: Any?) : super(false) {
        this.kind = kind
        this.target = target
    }

    /**
     * Starts enabled, so it handles back presses as soon as it is added to a dispatcher.
     */
    constructor(activity: AppCompatActivity, kind: Int) : super(true) {
        this.kind = kind
        this.target = activity
    }

    override fun handleOnBackPressed() {
        when (kind) {
            0 -> {
                val activity = target as PhrasesActivity
                activity.fullScreenAdLoader?.showAd(FinishPhrasesAction(activity, 1))
            }
            1 -> {
                val activity = target as WebViewLessonActivity
                activity.fullScreenAdLoader?.showAd(FinishWebViewAction(activity, 1))
            }
            2 -> {
                val activity = target as TestWebViewActivity
                val loader = activity.fullScreenAdLoader
                if (loader != null) {
                    // If the loader or the chosen network's holder is null, nothing happens and
                    // the activity stays open.
                    if (AdBannerHelper.network == AdNetwork.Yandex) {
                        val holder = loader.yandexHolder
                        if (holder != null) {
                            val interstitial = holder.interstitial
                            if (interstitial != null) {
                                interstitial.show(holder.activity)
                            } else {
                                activity.finish()
                            }
                        }
                    } else {
                        val holder = loader.interstitialHolder
                        if (holder != null) {
                            val interstitialAd = holder.interstitialAd
                            if (interstitialAd != null) {
                                interstitialAd.show(holder.activity)
                            } else {
                                activity.finish()
                            }
                        }
                    }
                }
            }
            3 -> {
                val manager = target as FragmentBackStack
                // Pending fragment work runs first so the enabled check below sees the current
                // stack.
                manager.execPendingActions(true)
                // When the stack's own callback is enabled there is an entry to pop; otherwise the
                // press is passed back to the dispatcher.
                if (manager.onBackPressedCallback.isEnabled) {
                    manager.popBackStackImmediate()
                } else {
                    manager.onBackPressedDispatcher.onBackPressed()
                }
            }
            else -> {
                val controller = (target as NavControllerHost).navController
                // With an empty back queue the press is ignored. Otherwise the current entry's
                // destination is popped, and listeners are told only when that call returns true.
                if (!controller.backQueue.isEmpty()) {
                    val entry = controller.currentBackStackEntry()!!
                    if (controller.popBackStackInternal(entry.destination.id, true, false)) {
                        controller.dispatchOnDestinationChanged()
                    }
                }
            }
        }
    }
}
