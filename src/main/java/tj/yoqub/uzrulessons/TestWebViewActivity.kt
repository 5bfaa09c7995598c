/*
 * Shows a lesson's test page in a WebView. The page is loaded from bundled assets, and the lesson
 * number is taken from the "position" intent extra plus one. The toolbar shows the "cat_uz" and
 * "cat_ru" extras as title and subtitle. The WebView gets JavaScript, a result-reporting client
 * and, where the WebView supports it, dark rendering. One back-press callback is shared by the
 * system back dispatcher and the toolbar navigation button, and an exit interstitial loader is
 * prepared once the screen is set up.
 */
package tj.yoqub.uzrulessons

import ads.AdDismissCallback
import ads.ExitInterstitialLoader
import util.ActivityUtils
import webkit.DarkModeHelper
import app.lessons.ui.BackPressCallback
import app.lessons.ui.ClickDispatcher
import app.lessons.ui.LessonResultWebViewClient
import androidx.viewbinding.ViewBindings
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import app.lessons.ui2.ResultCallback
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.AppBarLayout
import androidx.appcompat.app.AppCompatActivity
import databinding.TestWebViewBinding
import tj.yoqub.LessonType

@Suppress("unused")
class TestWebViewActivity : AppCompatActivity() {
    lateinit var binding: TestWebViewBinding
    var position = 0
    /**
     * Stays null until onCreate reaches the setup at the end, and also if a required view is
     * missing.
     */
    var fullScreenAdLoader: ExitInterstitialLoader? = null

    /**
     * JavaScript is switched on below, hence the lint suppression; the view lookup mirrors the
     * settings screen, recording each ID before it is searched for.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate the layout and look up the views the screen requires
        val view = layoutInflater.inflate(R.layout.activity_test_web_view, null, false)
        var missingId = R.id.appbar_layout
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appbar_layout) != null) {
            val rootLayout = view as ConstraintLayout
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            if (toolbar != null) {
                missingId = R.id.web_view
                val webView = ViewBindings.findChildViewById<WebView>(view, R.id.web_view)
                if (webView != null) {
                    // The same ConstraintLayout is passed as both the first and second binding
                    // argument.
                    binding = TestWebViewBinding(rootLayout, rootLayout, toolbar, webView)
                    setContentView(rootLayout)
                    ActivityUtils.setupRootView(this, binding.root)

                    // Absent extras become empty strings, so the title and subtitle are never set
                    // to null.
                    val categoryUz = intent.getStringExtra("cat_uz") ?: ""
                    val categoryRu = intent.getStringExtra("cat_ru") ?: ""
                    setSupportActionBar(binding.toolbar as Toolbar)
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                    supportActionBar?.title = categoryUz
                    (binding.toolbar as Toolbar).subtitle = categoryRu
                    // Defaults to 0 when the extra is absent. The value is zero-based and gets +1
                    // both for the WebView client and for the asset folder name.
                    position = intent.getIntExtra("position", 0)
                    val webSettings = (binding.contentView as WebView).settings

                    binding.contentView.isScrollContainer = true
                    binding.contentView.isScrollbarFadingEnabled = true
                    binding.contentView.isHorizontalScrollBarEnabled = true
                    binding.contentView.isVerticalScrollBarEnabled = true
                    webSettings.javaScriptEnabled = true

                    (binding.contentView as WebView).webViewClient = LessonResultWebViewClient(
                        this,
                        position + 1,
                        LessonType.Russian,
                        ResultCallback(this)
                    )

                    // On Android 13 and later, algorithmic darkening is enabled whenever the
                    // feature is supported, without consulting isDark. Below Android 13,
                    // force-dark is set on or off to match the current night-mode flag. Both
                    // branches sit inside the outer FORCE_DARK check, so neither runs when that
                    // feature is unsupported.
                    if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                        // Masking uiMode keeps only the night bits, so any other configuration
                        // flags do not affect the comparison.
                        val nightModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                        val isDarkMode = nightModeFlags == Configuration.UI_MODE_NIGHT_YES
                        isDarkMode.let { isDark ->
                            when {
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                                    if (WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")) {
                                        DarkModeHelper.enableAlgorithmicDarkening(
                                            (binding.contentView as WebView).settings
                                        )
                                    }
                                }

                                Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> {
                                    if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                                        DarkModeHelper.enableForceDark((binding.contentView as WebView).settings, if (isDark) WebSettingsCompat.FORCE_DARK_ON else WebSettingsCompat.FORCE_DARK_OFF)
                                    }
                                }
                            }
                        }
                    }

                    val url = "file:///android_asset/tests/lesson_${position + 1}/rus/index.html"
                    (binding.contentView as WebView).loadUrl(url)

                    // The same callback instance is registered with the back dispatcher and handed
                    // to the toolbar's click listener, so both paths use one object.
                    val callback = BackPressCallback(this, 2)
                    onBackPressedDispatcher.addCallback(callback)
                    (binding.toolbar as Toolbar).setNavigationOnClickListener(ClickDispatcher(2, callback))

                    // Inside apply, the bare calls resolve to the loader, so the activity has to
                    // be passed explicitly as this@TestWebViewActivity.
                    fullScreenAdLoader = ExitInterstitialLoader(this).apply {
                        val exitTitle: String = getString(R.string.exit_app)
                        val exitMessage: String = getString(R.string.exit_app_message)
                        setup(
                            exitTitle,
                            exitMessage,
                            "mezh_test_web",
                            AdDismissCallback(5, this@TestWebViewActivity)
                        )
                    }
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
