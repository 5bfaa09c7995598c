package P0

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.lessons.ui.LessonPagerAdapter

/** Keeps the current page's fragment RESUMED and the other pages' fragments STARTED. */
class d_2(@JvmField val f: LessonPagerAdapter) {
    @JvmField var b: ViewPager2.OnPageChangeCallback? = null
    @JvmField var c: RecyclerView.AdapterDataObserver? = null
    @JvmField var d: LifecycleEventObserver? = null
    @JvmField var e: ViewPager2? = null
    private var primaryItemId = RecyclerView.NO_ID

    /** force: re-apply even when the primary page has not changed (the data changed). */
    fun b(force: Boolean) {
        val pager = e ?: return
        if (f.fragmentManager.isStateSaved() || pager.scrollState != ViewPager2.SCROLL_STATE_IDLE) return
        if (f.fragments.size() == 0 || pager.currentItem >= f.itemCount) return
        val currentId = f.getItemId(pager.currentItem)
        if (currentId == primaryItemId && !force) return
        val current = f.fragments.get(currentId) as Fragment?
        if (current == null || !current.isAdded) return
        primaryItemId = currentId
        val transaction = f.fragmentManager.beginTransaction()
        for (i in 0 until f.fragments.size()) {
            val fragment = f.fragments.valueAt(i) as Fragment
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
        fun a(recyclerView: RecyclerView): ViewPager2 =
            recyclerView.parent as? ViewPager2
                ?: throw IllegalStateException("Expected ViewPager2 instance. Got: " + recyclerView.parent)
    }
}
