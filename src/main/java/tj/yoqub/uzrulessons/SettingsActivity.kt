package tj.yoqub.uzrulessons

import util.ActivityUtils
import utils.ViewBinder
import app.lessons.ui2.SettingsClickListener
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.SettingsBinding
import com.google.android.material.appbar.AppBarLayout
import androidx.appcompat.app.AppCompatActivity

class SettingsActivity : AppCompatActivity() {
    companion object {
        const val DEFAULT_INT = 0
    }

    lateinit var binding: SettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate the layout and look up the views the screen requires
        val view = layoutInflater.inflate(2131558435, null, false)
        // Holds the ID being checked, set before each lookup, so the exception below names the
        // first required view that was not found.
        var missingId = 2131361897
        // The app bar is only checked for presence and is not kept in the binding.
        if ((ViewBinder.findChildViewById(view, 2131361897) as AppBarLayout?) != null) {
            missingId = 2131362179
            val darkModeBtn = ViewBinder.findChildViewById(view, 2131362179) as LinearLayout?
            if (darkModeBtn != null) {
                missingId = 2131362478
                val toolbar = ViewBinder.findChildViewById(view, 2131362478) as Toolbar?
                if (toolbar != null) {
                    missingId = 2131362506
                    val darkModeSwitch = ViewBinder.findChildViewById(view, 2131362506) as TextView?
                    if (darkModeSwitch != null) {
                        binding = SettingsBinding(view as ConstraintLayout, darkModeBtn, toolbar, darkModeSwitch, 4)
                        setContentView(binding.root as ConstraintLayout)
                        ActivityUtils.setupRootView(this, binding.root as ConstraintLayout)

                        setSupportActionBar(binding.toolbar as Toolbar)
                        supportActionBar?.setDisplayHomeAsUpEnabled(true)
                        (binding.toolbar as Toolbar).title = "Настройки"

                        (binding.toolbar as Toolbar).setNavigationOnClickListener(
                            SettingsClickListener(this, 0)
                        )
                        (binding.darkModeBtn as LinearLayout).setOnClickListener(
                            SettingsClickListener(this, 1)
                        )

                        // Mode 0 is Context.MODE_PRIVATE.
                        val sharedPref = getSharedPreferences("theme_prefs_key", 0)
                        // A missing key yields "", and any value other than exactly "Dark" or
                        // "Light" falls to the system label.
                        when (sharedPref.getString("ui_mode", "")) {
                            "Dark"  -> (binding.darkModeSwitch as TextView).text = "Темная"
                            "Light" -> (binding.darkModeSwitch as TextView).text = "Светлая"
                            else    -> (binding.darkModeSwitch as TextView).text = "Системная"
                        }
                        // Returning here skips the exception, which is reached only when a lookup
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
