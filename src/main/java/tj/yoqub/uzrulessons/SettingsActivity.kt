/*
 * Builds the settings screen: it inflates the layout, checks that four required views exist, and
 * wires the toolbar and the dark-mode row to click listeners. The label next to the dark-mode row
 * comes from the "ui_mode" value stored in the "theme_prefs_key" preferences. If any required view
 * is missing, it throws an exception naming that view.
 */
package tj.yoqub.uzrulessons

import util.ActivityUtils
import androidx.viewbinding.ViewBindings
import app.lessons.ui2.SettingsClickListener
import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.SettingsBinding
import com.google.android.material.appbar.AppBarLayout
import androidx.appcompat.app.AppCompatActivity

class SettingsActivity : AppCompatActivity() {
    lateinit var binding: SettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate the layout and look up the views the screen requires
        val view = layoutInflater.inflate(R.layout.activity_settings, null, false)
        // missingId is moved forward just before each lookup, so when a lookup returns null it
        // holds the ID of the first view not found; for example, if appbar_layout exists but
        // ll_dark_mode does not, it ends as R.id.ll_dark_mode.
        var missingId = R.id.appbar_layout
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appbar_layout) != null) {
            missingId = R.id.ll_dark_mode
            val darkModeBtn = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_dark_mode)
            if (darkModeBtn != null) {
                missingId = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                if (toolbar != null) {
                    missingId = R.id.tv_dark_mode
                    val darkModeSwitch = ViewBindings.findChildViewById<TextView>(view, R.id.tv_dark_mode)
                    if (darkModeSwitch != null) {
                        // The binding is built only once all four views are found, and the root
                        // view is cast to ConstraintLayout.
                        binding = SettingsBinding(view as ConstraintLayout, darkModeBtn, toolbar, darkModeSwitch, 4)
                        setContentView(binding.root)
                        ActivityUtils.setupRootView(this, binding.root)

                        setSupportActionBar(binding.toolbar as Toolbar)
                        supportActionBar?.setDisplayHomeAsUpEnabled(true)
                        (binding.toolbar as Toolbar).title = "Настройки"

                        (binding.toolbar as Toolbar).setNavigationOnClickListener(
                            SettingsClickListener(this, 0)
                        )
                        binding.darkModeBtn.setOnClickListener(
                            SettingsClickListener(this, 1)
                        )

                        // A missing "ui_mode" key reads as the empty string, so it falls to the
                        // else branch and shows the system label; only the exact strings "Dark"
                        // and "Light" choose the other two.
                        val sharedPref = getSharedPreferences("theme_prefs_key", Context.MODE_PRIVATE)
                        when (sharedPref.getString("ui_mode", "")) {
                            "Dark"  -> (binding.darkModeSwitch as TextView).text = "Темная"
                            "Light" -> (binding.darkModeSwitch as TextView).text = "Светлая"
                            else    -> (binding.darkModeSwitch as TextView).text = "Системная"
                        }
                        // Returning here skips the throw below, which runs only when some lookup
                        // returned null.
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
