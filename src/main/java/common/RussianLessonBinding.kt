package common

import android.view.View

/** Binding of russian_lesson: its root and the web_view. */
class RussianLessonBinding(val root: View, kind: Int, val webView: View)
