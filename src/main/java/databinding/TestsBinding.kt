package databinding

import android.view.View

/** The views of fragment_tests that TestsFragment keeps; the Int is ignored. */
class TestsBinding(val root: View, frameLayout: View, val contentView: View, flags: Int)
