package tj.yoqub

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** A WebView that takes part in nested scrolling, so it scrolls inside the lesson pager. */
class NestedWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    init {
        isNestedScrollingEnabled = true
    }
}
