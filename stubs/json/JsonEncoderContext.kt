// Stands in for firebase-encoders-json's JsonValueObjectEncoderContext: writes a value as JSON through a Writer
package json

import android.util.JsonWriter
import java.io.Writer

class JsonEncoderContext(
    writer: Writer,
    private val objectEncoders: Map<Class<*>, (Any) -> Map<String, Any?>>,
    private val valueEncoders: Map<Class<*>, (Any) -> Any>,
    private val fallbackEncoder: (Any) -> Map<String, Any?>,
    private val ignoreNullValues: Boolean,
) {
    val jsonWriter = JsonWriter(writer)

    fun add(value: Any?): JsonEncoderContext {
        val valueEncoder = value?.let { valueEncoders[it.javaClass] }
        when {
            value == null -> jsonWriter.nullValue()
            valueEncoder != null -> add(valueEncoder(value))
            value is String -> jsonWriter.value(value)
            value is Boolean -> jsonWriter.value(value)
            value is Number -> jsonWriter.value(value)
            value is Collection<*> -> {
                jsonWriter.beginArray()
                value.forEach { add(it) }
                jsonWriter.endArray()
            }
            value is Map<*, *> -> {
                jsonWriter.beginObject()
                for ((name, field) in value) {
                    if (field == null && ignoreNullValues) continue
                    // Any key is written through toString here, whereas firebase-encoders-json's
                    // context throws an EncodingException for map keys that are not strings.
                    jsonWriter.name(name.toString())
                    add(field)
                }
                jsonWriter.endObject()
            }
            else -> add((objectEncoders[value.javaClass] ?: fallbackEncoder)(value))
        }
        return this
    }

    fun close() = jsonWriter.flush()
}
