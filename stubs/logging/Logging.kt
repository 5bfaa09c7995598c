// Stands in for datatransport's internal Logging: Log calls under a "TRuntime." tag
package logging

import android.util.Log

object Logging {
    fun getTag(tag: String) = "TRuntime.$tag"

    fun debug(tag: String, message: String, arg: Any?) {
        val fullTag = getTag(tag)
        if (Log.isLoggable(fullTag, Log.DEBUG)) Log.d(fullTag, String.format(message, arg))
    }

    fun error(tag: String, message: String, e: Throwable) {
        Log.e(getTag(tag), message, e)
    }
}
