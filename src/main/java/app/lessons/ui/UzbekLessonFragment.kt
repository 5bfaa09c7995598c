/*
 * Shows one Uzbek-language lesson page from the app's assets in a NestedWebView, set up like
 * RussianLessonFragment but with wide-viewport layout, a fixed starting scale and zoom. onCreate
 * reads the zero-based lesson position from the "param1" argument. onCreateView builds the
 * binding, configures the WebView, attaches a ResultWebViewClient and loads lesson position + 1,
 * and onDestroyView clears the binding.
 */
package app.lessons.ui

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import common.UzbekLessonBinding
import fragment.BaseFragment
import strings.LessonUrlBuilder
import tj.yoqub.LessonType
import tj.yoqub.NestedWebView
import tj.yoqub.uzrulessons.R
import androidx.viewbinding.ViewBindings
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import webkit.DarkModeHelper

class UzbekLessonFragment : BaseFragment() {
    var position: Int = 0
    var binding: UzbekLessonBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

            // The key is "param1", not the "position" key used by RussianLessonFragment; a caller
            // that sets only "position" leaves this at 0, which shows lesson 1.
            position = it.getInt("param1")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View? {
        val view = inflater.inflate(R.layout.uzbek_lesson, container, false)
        val webView = ViewBindings.findChildViewById<NestedWebView>(view, R.id.web_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.web_view),
            )
        binding = UzbekLessonBinding(view as RelativeLayout, webView, 14, false)

        val settings = webView.settings

        binding?.webView?.isScrollContainer = true
        binding?.webView?.isScrollbarFadingEnabled = true
        binding?.webView?.isHorizontalScrollBarEnabled = true
        binding?.webView?.isVerticalScrollBarEnabled = true
        // bringToFront raises the WebView above its siblings in the RelativeLayout; the settings
        // after it turn on a wide viewport, overview mode, a starting scale of 120 percent and
        // pinch zoom.
        binding?.webView?.bringToFront()
        (binding?.webView as NestedWebView?)?.settings?.useWideViewPort = true
        (binding?.webView as NestedWebView?)?.setInitialScale(120)
        (binding?.webView as NestedWebView?)?.settings?.loadWithOverviewMode = true
        (binding?.webView as NestedWebView?)?.settings?.setSupportZoom(true)
        settings?.javaScriptEnabled = true
        (binding?.webView as NestedWebView?)?.webViewClient =
            ResultWebViewClient(requireContext(), position + 1, LessonType.Uzbek, LessonCallback())
        // The night-mode bit of the current configuration decides mode; on API 33 and later only
        // algorithmic darkening is applied, and mode reaches forced dark only on older releases.
        if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {

            // Forced dark is switched on while the system is in night mode
            var mode = WebSettingsCompat.FORCE_DARK_OFF
            if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
            ) {
                mode = WebSettingsCompat.FORCE_DARK_ON
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")) {
                    DarkModeHelper.enableAlgorithmicDarkening((binding!!.webView as NestedWebView).settings)
                }
            } else if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                DarkModeHelper.enableForceDark((binding!!.webView as NestedWebView).settings, mode)
            }
        }
        // Position 0 loads lesson 1, the same one-based number given to ResultWebViewClient, so
        // the page and its result handling refer to one lesson.
        val url = LessonUrlBuilder.build(
            position + 1, "file:///android_asset/course/lesson_", "/uzb/index.html",
        )
        (binding!!.webView as NestedWebView).loadUrl(url)
        return binding?.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared once the view is destroyed so the binding does not outlive the WebView it wraps.
        binding = null
    }
}
