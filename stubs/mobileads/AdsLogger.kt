// Stands in for Google Mobile Ads' client logger.
package mobileads

import android.util.Log

object AdsLogger {
    fun debug(message: String) {
        Log.d("Ads", message)
    }

    fun error(message: String, error: Throwable) {
        Log.e("Ads", message, error)
    }
}
