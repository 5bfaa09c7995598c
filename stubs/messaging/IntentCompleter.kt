// Stands in for firebase-messaging's WakeLockHolder.completeWakefulIntent (push SDK not used): the intent stops counting as wakeful
package messaging

import android.content.Intent

object IntentCompleter {
    fun complete(intent: Intent) {
        intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)
    }
}
