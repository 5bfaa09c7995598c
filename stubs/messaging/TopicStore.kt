// Stands in for firebase-messaging's Store (push SDK not used): the queue of serialized topic operations, kept in memory
package messaging

class TopicStore {
    val queue = ArrayDeque<String>()
}
