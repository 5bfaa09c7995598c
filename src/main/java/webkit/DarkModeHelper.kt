package webkit

import android.webkit.WebSettings
import androidx.webkit.WebSettingsCompat

object DarkModeHelper {
    fun enableAlgorithmicDarkening(settings: WebSettings) = WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, true)

    @Suppress("DEPRECATION")
    fun enableForceDark(settings: WebSettings, mode: Int) = WebSettingsCompat.setForceDark(settings, mode)
}
