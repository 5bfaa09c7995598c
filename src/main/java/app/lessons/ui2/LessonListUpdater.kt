package app.lessons.ui2

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import tj.yoqub.uzrulessons.Lesson

/** Shows the home screen's lessons: a tap on a row opens that lesson (MultiLambda kind 0). */
class LessonListUpdater(recycler: RecyclerView, list: List<Lesson>, fragment: Fragment) {
    init {
        recycler.adapter = LessonListAdapter(list, fragment.requireContext(), MultiLambda(0, fragment))
    }
}
