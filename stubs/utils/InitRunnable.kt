// Stand-in for androidx.emoji2's background loader task: runs the helper's init on the worker, then ends the worker.
package utils

import app.lessons.ui.DatabaseHelper
import common.InitCallback
import java.util.concurrent.ThreadPoolExecutor

class InitRunnable(val helper: DatabaseHelper, val callback: InitCallback, val executor: ThreadPoolExecutor, val kind: Int) :
    Runnable {
    override fun run() {
        try {
            helper.getDatabase().close()
            callback.onLoaded()
        } catch (t: Throwable) {
            callback.onFailed(t)
        } finally {
            executor.shutdown()
        }
    }
}
