// Stands in for firebase-messaging's WithinAppServiceConnection.BindRequest (push SDK not used): an intent and the task it completes
package messaging

import android.content.Intent
import com.google.android.gms.tasks.TaskCompletionSource

class PendingTask(val intent: Intent) {
    val taskSource = TaskCompletionSource<Any?>()
}
