package app.lessons.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Places the holder's fragment once the fragment manager may commit again. */
class DeferredPlacementObserver(val adapter: LessonPagerAdapter, val holder: PageViewHolder) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (adapter.fragmentManager.isStateSaved()) return
        source.lifecycle.removeObserver(this)
        if (holder.itemView.isAttachedToWindow) adapter.placeFragmentView(holder)
    }
}
