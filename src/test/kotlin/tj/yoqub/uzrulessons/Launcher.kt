package tj.yoqub.uzrulessons

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the app as the launcher does and lets its queued work run. */
object Launcher {
    /** The MAIN/LAUNCHER intent of this package, resolved by the package manager and started. */
    fun launch(): Activity {
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // The Home list is read off the main thread: wait for it, as a person would.
        settleUntil { activity.findViewById<RecyclerView>(R.id.recycler_view)?.adapter != null }
        return activity
    }

    /** Settles until [done] holds, for at most ten seconds of background work. */
    fun settleUntil(done: () -> Boolean) {
        var rounds = 0
        while (rounds++ < 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) break
            Thread.sleep(20)
        }
        settle()
    }

    /** Runs what the main looper and background work have queued, until both are quiet. */
    fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }
}
