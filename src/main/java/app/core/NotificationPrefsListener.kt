/*
 * Stores the outcomes of two asynchronous results in the given preferences: a successful task
 * completion sets a subscribed flag, and a permission answer either counts denials with their time
 * or clears both once granted.
 */
package app.core

import android.content.SharedPreferences
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.edit
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class NotificationPrefsListener(val preferences: SharedPreferences): OnCompleteListener<Void>, ActivityResultCallback<Boolean> {

    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            preferences.edit {
                putBoolean("fcm_subscribed", true)
            }
        }
    }

    override fun onActivityResult(granted: Boolean) {
        if (!granted) {
            // Each denial raises the count by one, starting from zero when unset, and overwrites
            // the stored time with the current one.
            val notAllowCount = preferences.getInt("notify_not_allowed_count", 0)
            preferences.edit()
                .putInt("notify_not_allowed_count", notAllowCount + 1)
                .putLong("notify_not_allowed_time", System.currentTimeMillis())
                .apply()
        } else {
            preferences.edit()
                .remove("notify_not_allowed_time")
                .remove("notify_not_allowed_count")
                .apply()
        }
    }


}
