package tj.yoqub.uzrulessons

import android.graphics.Bitmap
import android.graphics.Canvas
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        val activity = Launcher.launch()
        val nav = Launcher.find(activity.window.decorView, BottomNavigationView::class.java)!!
        val dir = File(System.getProperty("screens.dir", "target/screens")).absoluteFile.apply { mkdirs() }
        for (i in 0 until nav.menu.size()) {
            val item = nav.menu.getItem(i)
            nav.selectedItemId = item.itemId
            Launcher.settle()
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val out = File(dir, "${i + 1}-${item.title}.png")
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen ${item.title} -> $out")
        }
    }
}
