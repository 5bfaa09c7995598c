package databinding

import android.view.View

/** View holder of activity_web_view_lesson. */
class WebViewLessonBinding {
    lateinit var tvSubtitle: View
    lateinit var root: View
    lateinit var adContainer: View
    lateinit var imgBack: View
    lateinit var tabLayout: View
    lateinit var tvTitle: View
    lateinit var viewPager: View
}
