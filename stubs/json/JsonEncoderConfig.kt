// Stands in for firebase-encoders-json's JsonDataEncoderBuilder: the encoders a JSON context writes with
package json

class JsonEncoderConfig(
    val objectEncoders: Map<Class<*>, (Any) -> Map<String, Any?>>,
    val valueEncoders: Map<Class<*>, (Any) -> Any>,
    val fallbackEncoder: (Any) -> Map<String, Any?>,
    val ignoreNullValues: Boolean,
)
