package app.lessons.ui2

import android.view.View

/** A tests row's click: hands its position and lesson to the adapter's listener. */
class LessonClickListener(val adapter: LessonAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener.onClick(position, adapter.lessons[position])
    }
}
