// Stands in for firebase-messaging's TopicOperation: an operation ("S" subscribe, "U" unsubscribe) on a topic
package messaging

class TopicOperation(val operation: String, val topic: String) {
    val serialized = "$operation!$topic"
}
