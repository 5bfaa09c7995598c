// Stands in for androidx FragmentManager's internals as its back callback sees them (shrunk f0.J_2); hands on to the served FragmentManager.
package f0

import androidx.activity.OnBackPressedDispatcher
import androidx.fragment.app.FragmentManager
import app.lessons.ui.BackPressCallback

class J_2(val fragmentManager: FragmentManager, dispatcher: OnBackPressedDispatcher) {
    /** The manager's back callback: enabled while there is a back stack to pop. */
    val h_3 = BackPressCallback(3, this)
    val g = Dispatcher(dispatcher)

    init {
        fragmentManager.addOnBackStackChangedListener { h_3.isEnabled = fragmentManager.backStackEntryCount > 0 }
    }

    fun z(allowStateLoss: Boolean): Boolean = fragmentManager.executePendingTransactions()

    fun Q(): Boolean = fragmentManager.popBackStackImmediate()

    class Dispatcher(private val dispatcher: OnBackPressedDispatcher) {
        fun c() = dispatcher.onBackPressed()
    }
}
