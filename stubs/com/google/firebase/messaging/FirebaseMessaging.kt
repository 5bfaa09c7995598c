// Stands in for firebase-messaging's FirebaseMessaging (push servers cannot be reached): topic subscriptions complete on the device
package com.google.firebase.messaging

import app.core.TaskRouter
import com.google.android.gms.tasks.Task
import messaging.TopicStore
import messaging.TopicSubscriber

class FirebaseMessaging private constructor() {
    private val subscriber = TopicSubscriber(TopicStore())

    @Suppress("UNCHECKED_CAST")
    fun subscribeToTopic(topic: String): Task<Void> = TaskRouter(0, topic).then(subscriber) as Task<Void>

    companion object {
        private val messaging by lazy { FirebaseMessaging() }

        @JvmStatic
        fun getInstance() = messaging
    }
}
