// Stands in for androidx FragmentManager's internals as its back callback sees them; hands on to the served FragmentManager.
package fragments

import androidx.activity.OnBackPressedDispatcher
import androidx.fragment.app.FragmentManager
import app.lessons.ui.BackPressCallback

class FragmentBackStack(val fragmentManager: FragmentManager, dispatcher: OnBackPressedDispatcher) {
    /** The manager's back callback: enabled while there is a back stack to pop. */
    val onBackPressedCallback = BackPressCallback(3, this)
    val onBackPressedDispatcher = BackDispatcher(dispatcher)

    init {
        fragmentManager.addOnBackStackChangedListener { onBackPressedCallback.isEnabled = fragmentManager.backStackEntryCount > 0 }
    }

    fun execPendingActions(allowStateLoss: Boolean): Boolean = fragmentManager.executePendingTransactions()

    fun popBackStackImmediate(): Boolean = fragmentManager.popBackStackImmediate()

    class BackDispatcher(private val dispatcher: OnBackPressedDispatcher) {
        fun onBackPressed() = dispatcher.onBackPressed()
    }
}
