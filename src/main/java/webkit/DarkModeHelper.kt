package webkit

import android.webkit.WebSettings
import androidx.webkit.WebSettingsCompat

object DarkModeHelper {
    // API 33+ only (its caller checks): the framework's own setting, which needs no WebView APK support-library glue.
    fun enableAlgorithmicDarkening(settings: WebSettings) = settings.setAlgorithmicDarkeningAllowed(true)

    @Suppress("DEPRECATION")
    fun enableForceDark(settings: WebSettings, mode: Int) = WebSettingsCompat.setForceDark(settings, mode)
}
