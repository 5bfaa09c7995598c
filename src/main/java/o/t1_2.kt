package o

import android.view.View

/** View holder of activity_web_view_lesson: c root, d ad container, e back, f tabs, b subtitle, g title, h pager. */
class t1_2 {
    lateinit var b: View
    lateinit var c: View
    lateinit var d: View
    lateinit var e: View
    lateinit var f: View
    lateinit var g: View
    lateinit var h: View
}
