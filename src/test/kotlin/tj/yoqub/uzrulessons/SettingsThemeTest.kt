package tj.yoqub.uzrulessons

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.Toolbar
import com.google.android.material.radiobutton.MaterialRadioButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsThemeTest {
    private val app = RuntimeEnvironment.getApplication()
    private fun prefs() = app.getSharedPreferences("theme_prefs_key", Context.MODE_PRIVATE)
    private fun label(c: ActivityController<SettingsActivity>) = c.get().findViewById<TextView>(R.id.tv_dark_mode).text.toString()

    /** Back to the unset mode (-100) that setDefaultNightMode refuses, so other tests start as the app does. */
    @After
    fun resetMode() = AppCompatDelegate::class.java.getDeclaredField("sDefaultNightMode")
        .apply { isAccessible = true }.setInt(null, AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)

    /** Opens the appearance dialog from the dark-mode row and returns it. */
    private fun openDialog(c: ActivityController<SettingsActivity>): AppCompatDialog {
        c.get().findViewById<View>(R.id.ll_dark_mode).performClick()
        Launcher.settle()
        return ShadowDialog.getLatestDialog() as AppCompatDialog
    }

    /** Launcher -> Home menu "to_settings" -> Settings; picking Dark saves it, applies night mode 2 and the label reads "Темная". */
    @Test
    fun pickDarkFromTheLauncher() {
        val main = Launcher.launch()
        main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.to_settings, 0)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component!!.className)
        val c = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup()
        assertEquals("Настройки", c.get().findViewById<Toolbar>(R.id.toolbar).title.toString())
        assertEquals("Системная", label(c))
        val dialog = openDialog(c)
        dialog.findViewById<View>(R.id.opt_1)!!.performClick()
        Launcher.settle()
        assertFalse(dialog.isShowing)
        assertEquals("Dark", prefs().getString("ui_mode", null))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The mode change recreates the screen, which reads the saved label.
        assertEquals("Темная", label(c))
        // The toolbar's back arrow closes the screen.
        Launcher.find(c.get().findViewById(R.id.toolbar), ImageButton::class.java)!!.performClick()
        assertTrue(c.get().isFinishing)
    }

    /** Each row saves its own label and mode; the dialog opens with the stored option checked and tinted with colorAccent. */
    @Test
    fun eachPickSavesItsModeAndTheDialogChecksTheStoredOne() {
        val c = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        val options = listOf(R.id.option_1, R.id.option_2, R.id.option_3)
        // (row picked, option checked on opening, saved value, night mode)
        val picks = listOf(
            listOf(R.id.opt_1, R.id.option_3, "Dark", AppCompatDelegate.MODE_NIGHT_YES),
            listOf(R.id.opt_2, R.id.option_1, "Light", AppCompatDelegate.MODE_NIGHT_NO),
            listOf(R.id.opt_3, R.id.option_2, "System", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
        )
        for ((row, checked, saved, mode) in picks) {
            val dialog = openDialog(c)
            for (o in options) {
                val radio = dialog.findViewById<MaterialRadioButton>(o)!!
                assertEquals("$saved: ${app.resources.getResourceEntryName(o)}", o == checked, radio.isChecked)
                if (o == checked) assertEquals(Color.parseColor("#E0792B"), radio.buttonTintList!!.defaultColor)
            }
            dialog.findViewById<View>(row as Int)!!.performClick()
            Launcher.settle()
            assertFalse(dialog.isShowing)
            assertEquals(saved, prefs().getString("ui_mode", null))
            assertEquals(mode, AppCompatDelegate.getDefaultNightMode())
        }
    }

    /** At start MyApp applies the saved value (nothing for an empty or unknown one); Settings' label follows it. */
    @Test
    fun theSavedModeIsAppliedAtStart() {
        val none = AppCompatDelegate.MODE_NIGHT_UNSPECIFIED
        val cases = listOf(
            Triple("Light", AppCompatDelegate.MODE_NIGHT_NO, "Светлая"),
            Triple("Dark", AppCompatDelegate.MODE_NIGHT_YES, "Темная"),
            Triple("System", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, "Системная"),
            Triple("Auto-battery", AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY, "Системная"),
            Triple("", none, "Системная"),
            Triple("dark", none, "Системная"),
        )
        for ((saved, mode, text) in cases) {
            resetMode()
            prefs().edit().putString("ui_mode", saved).commit()
            app.onCreate()
            assertEquals("'$saved'", mode, AppCompatDelegate.getDefaultNightMode())
            assertEquals("'$saved'", text, label(Robolectric.buildActivity(SettingsActivity::class.java).setup()))
        }
    }
}
