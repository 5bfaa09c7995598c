// Stands in for datatransport-cct's LogResponse: reads nextRequestWaitMillis from the server's JSON
package model

import android.util.JsonReader
import java.io.IOException
import java.io.Reader

class LogResponse(val nextRequestWaitMillis: Long) {
    companion object {
        fun fromJson(reader: Reader): LogResponse {
            val json = JsonReader(reader)
            json.beginObject()
            while (json.hasNext()) {
                // The value may come as a number or as a string; nextString reads both.
                if (json.nextName() == "nextRequestWaitMillis") return LogResponse(json.nextString().toLong())
                json.skipValue()
            }
            throw IOException("Response is missing nextRequestWaitMillis")
        }
    }
}
