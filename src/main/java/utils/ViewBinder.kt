package utils

import android.view.View
import androidx.viewbinding.ViewBindings
import androidx.webkit.WebViewFeature

/** View lookups for the hand-written bindings, and WebView feature checks. */
object ViewBinder {
    fun findChildViewById(view: View, id: Int): View? = ViewBindings.findChildViewById<View>(view, id)

    fun isFeatureSupported(name: String): Boolean = WebViewFeature.isFeatureSupported(name)
}
