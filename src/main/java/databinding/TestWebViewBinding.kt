package databinding

import android.view.View

/** The views of activity_test_web_view that TestWebViewActivity keeps; the root is given twice. */
class TestWebViewBinding(val root: View, rootLayout: View, val toolbar: View, val contentView: View)
