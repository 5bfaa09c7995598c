/*
 * Base coroutine worker for a daily notification job: subclasses supply loadData, and the final
 * doWork calls it before checking the Android version and whether notifications are enabled.
 */
package tj.swallow.components

import androidx.core.app.NotificationManagerCompat
import android.content.Context
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

abstract class DayliNotificationWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    @JvmField
    val context: Context = appContext

    abstract suspend fun loadData(): JsonData?

    final override suspend fun doWork(): Result {
        loadData()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            // The notification can't be built without the loaded data
            throw NullPointerException()
        }
        return Result.success()
    }
}
