// Stands in for Google Mobile Ads' client logger (shrunk J1.k_2).
package J1

import android.util.Log

object k_2 {
    fun d(message: String) {
        Log.d("Ads", message)
    }

    fun j(message: String, error: Throwable) {
        Log.e("Ads", message, error)
    }
}
