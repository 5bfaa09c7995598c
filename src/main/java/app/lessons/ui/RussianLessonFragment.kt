/*
 * Shows one Russian-language lesson page from the app's assets in a NestedWebView. onCreate reads
 * the zero-based position from the "position" argument, and onCreateView builds the binding, sets
 * up scrolling, JavaScript, a ResultWebViewClient and dark rendering, then loads the page for
 * lesson position + 1. The binding exists only between onCreateView and onDestroyView, where it is
 * cleared.
 */
package app.lessons.ui

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import common.RussianLessonBinding
import fragment.BaseFragment
import strings.LessonUrlBuilder
import tj.yoqub.LessonType
import tj.yoqub.NestedWebView
import tj.yoqub.uzrulessons.R
import androidx.viewbinding.ViewBindings
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import webkit.DarkModeHelper

class RussianLessonFragment : BaseFragment() {
    var position: Int = 0
    var binding: RussianLessonBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            position = it.getInt("position")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
    ): View? {

        val view = inflater.inflate(R.layout.russian_lesson, container, false)
        // Throws with the resource name if the layout has no web_view, so a broken layout fails
        // here rather than on a later null.
        val webView = ViewBindings.findChildViewById<NestedWebView>(view, R.id.web_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.web_view),
            )
        binding = RussianLessonBinding(view as RelativeLayout, 7, webView)

        val settings = webView.settings

        binding?.webView?.isScrollContainer = true
        binding?.webView?.isScrollbarFadingEnabled = true
        binding?.webView?.isHorizontalScrollBarEnabled = true
        binding?.webView?.isVerticalScrollBarEnabled = true
        settings?.javaScriptEnabled = true
        (binding?.webView as NestedWebView?)?.webViewClient =
            ResultWebViewClient(requireContext(), position + 1, LessonType.Russian, LessonCallback())
        // On API 33 and later only algorithmic darkening is requested; below that, forced dark is
        // set to the mode worked out from the night-mode bit.
        if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {

            // Forced dark is switched on while the system is in night mode
            var mode = WebSettingsCompat.FORCE_DARK_OFF
            // mode stays off unless the system configuration reports night mode.
            if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
            ) {
                mode = WebSettingsCompat.FORCE_DARK_ON
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")) {
                    DarkModeHelper.enableAlgorithmicDarkening((binding?.webView as NestedWebView?)!!.settings)
                }
            } else if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                DarkModeHelper.enableForceDark((binding?.webView as NestedWebView?)?.settings!!, mode)
            }
        }
        // Lesson numbers are one-based: position 0 loads lesson 1. The same number goes to
        // ResultWebViewClient above, so the page and its result handling refer to the same lesson.
        val url = LessonUrlBuilder.build(
            position + 1, "file:///android_asset/course/lesson_", "/rus/index.html",
        )
        (binding!!.webView as NestedWebView).loadUrl(url)
        return binding?.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed view hierarchy while it lives on,
        // for example on the back stack.
        binding = null
    }
}
