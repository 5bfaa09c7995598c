package app.lessons.ui

import androidx.viewpager2.widget.ViewPager2

/** Page callback of the lifecycle enforcer: a new page or a settled scroll re-applies it. */
class EnforcerPageChangeCallback(val enforcer: FragmentMaxLifecycleEnforcer) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) = enforcer.updateFragmentMaxLifecycle(false)

    override fun onPageSelected(position: Int) = enforcer.updateFragmentMaxLifecycle(false)
}
