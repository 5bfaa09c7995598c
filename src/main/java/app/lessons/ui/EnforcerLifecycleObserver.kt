package app.lessons.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Host lifecycle observer. Kind 1: the pager's lifecycle enforcer re-applies on every event. */
class EnforcerLifecycleObserver(val kind: Int, val target: Any?) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (kind == 1) (target as FragmentMaxLifecycleEnforcer).updateFragmentMaxLifecycle(false)
    }
}
