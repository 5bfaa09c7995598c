package tj.yoqub.uzrulessons

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: does the host's part. It starts the app as the launcher does (the application, then the
 * launcher activity), opens each tab and writes a PNG of each screen to target/screens/.
 * Run it with: mvn test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartExample {

    @Test
    fun startAndShowEachTab() {
        val activity = launch()
        val nav = find(activity.window.decorView, BottomNavigationView::class.java)!!
        val dir = File(System.getProperty("screens.dir", "target/screens")).absoluteFile.apply { mkdirs() }
        for (i in 0 until nav.menu.size()) {
            val item = nav.menu.getItem(i)
            nav.selectedItemId = item.itemId
            settle()
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val out = File(dir, "${i + 1}-${item.title}.png")
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen ${item.title} -> $out")
        }
    }

    companion object {
        /** The launcher's start: the MAIN/LAUNCHER intent of this package, resolved and built. */
        fun launch(): Activity {
            val context = ApplicationProvider.getApplicationContext<android.content.Context>()
            val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            val name = intent.component!!.className
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(name) as Class<Activity>
            return Robolectric.buildActivity(type, intent).setup().get().also { settle() }
        }

        /** Runs what the main looper and the background work have queued, until both are quiet. */
        fun settle() {
            repeat(20) {
                shadowOf(android.os.Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }

        fun <T : View> find(view: View, type: Class<T>): T? {
            if (type.isInstance(view)) return type.cast(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
            return null
        }
    }
}
