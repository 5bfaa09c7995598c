package app.lessons.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/** Keeps the current page's fragment RESUMED and the other pages' fragments STARTED. */
class FragmentMaxLifecycleEnforcer(@JvmField val adapter: LessonPagerAdapter) {
    @JvmField var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    @JvmField var dataObserver: RecyclerView.AdapterDataObserver? = null
    @JvmField var lifecycleObserver: LifecycleEventObserver? = null
    @JvmField var viewPager: ViewPager2? = null
    private var primaryItemId = RecyclerView.NO_ID

    /** force: re-apply even when the primary page has not changed (the data changed). */
    fun updateFragmentMaxLifecycle(force: Boolean) {
        val pager = viewPager ?: return
        if (adapter.fragmentManager.isStateSaved() || pager.scrollState != ViewPager2.SCROLL_STATE_IDLE) return
        if (adapter.fragments.size() == 0 || pager.currentItem >= adapter.itemCount) return
        val currentId = adapter.getItemId(pager.currentItem)
        if (currentId == primaryItemId && !force) return
        val current = adapter.fragments.get(currentId) as Fragment?
        if (current == null || !current.isAdded) return
        primaryItemId = currentId
        val transaction = adapter.fragmentManager.beginTransaction()
        for (i in 0 until adapter.fragments.size()) {
            val fragment = adapter.fragments.valueAt(i) as Fragment
            if (!fragment.isAdded) continue
            if (fragment !== current) transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            fragment.setMenuVisibility(fragment === current)
        }
        transaction.setMaxLifecycle(current, Lifecycle.State.RESUMED)
        transaction.commitNow()
    }

    companion object {
        /** The ViewPager2 that hosts the adapter's RecyclerView. */
        @JvmStatic
        fun inferViewPager(recyclerView: RecyclerView): ViewPager2 =
            recyclerView.parent as? ViewPager2
                ?: throw IllegalStateException("Expected ViewPager2 instance. Got: " + recyclerView.parent)
    }
}
