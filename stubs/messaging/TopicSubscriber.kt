// Stands in for firebase-messaging's TopicsSubscriber (push SDK not used): queued operations complete on the device, no server is asked
package messaging

import com.google.android.gms.tasks.TaskCompletionSource

class TopicSubscriber(val store: TopicStore) {
    private val pending = HashMap<String, MutableList<TaskCompletionSource<Any?>>>()

    fun enqueue(operation: TopicOperation, source: TaskCompletionSource<Any?>) {
        synchronized(pending) { pending.getOrPut(operation.serialized) { ArrayList() }.add(source) }
    }

    /** Takes each queued operation in order and completes the tasks waiting on it. */
    fun syncIfNeeded() {
        while (true) {
            val operation = synchronized(store) { store.queue.removeFirstOrNull() } ?: return
            synchronized(pending) { pending.remove(operation) }?.forEach { it.setResult(null) }
        }
    }
}
