package P0

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.lessons.ui.LessonPagerAdapter

/** Places the holder's fragment once the fragment manager may commit again. */
class a_2(val adapter: LessonPagerAdapter, val holder: e_2) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (adapter.fragmentManager.isStateSaved()) return
        source.lifecycle.removeObserver(this)
        if (holder.itemView.isAttachedToWindow) adapter.placeFragmentView(holder)
    }
}
