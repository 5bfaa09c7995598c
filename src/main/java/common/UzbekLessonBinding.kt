package common

import android.view.View

/** Binding of uzbek_lesson: its root and the web_view. */
class UzbekLessonBinding(val root: View, val webView: View, kind: Int, flag: Boolean)
