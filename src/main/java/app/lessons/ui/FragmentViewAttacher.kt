package app.lessons.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Waits for the page fragment's view, then puts it into the page container once. */
class FragmentViewAttacher(val adapter: LessonPagerAdapter, val fragment: Fragment, val layout: FrameLayout) :
    FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
        if (f === fragment) {
            fm.unregisterFragmentLifecycleCallbacks(this)
            LessonPagerAdapter.attachViewToLayout(v, layout)
        }
    }
}
