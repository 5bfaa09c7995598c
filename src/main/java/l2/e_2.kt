package l2

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.lessons.ui.LessonPagerAdapter

/** Waits for the page fragment's view, then puts it into the page container once. */
class e_2(val adapter: LessonPagerAdapter, val fragment: Fragment, val layout: FrameLayout) :
    FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
        if (f === fragment) {
            fm.unregisterFragmentLifecycleCallbacks(this)
            LessonPagerAdapter.attachViewToLayout(v, layout)
        }
    }
}
