package P0

import androidx.viewpager2.widget.ViewPager2

/** Page callback of the lifecycle enforcer: a new page or a settled scroll re-applies it. */
class b_2(val enforcer: d_2) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) = enforcer.b(false)

    override fun onPageSelected(position: Int) = enforcer.b(false)
}
