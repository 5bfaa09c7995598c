/*
 * Handles clicks in SettingsActivity according to mode. Mode 0 closes the activity. Any other mode
 * opens a title-less dialog from appearance_dialog. The dialog checks and tints the radio button
 * for the theme saved under "ui_mode", then wires its three option rows to one shared
 * ClickActionListener built with mode 2, the dialog and the activity. A fresh dialog is built on
 * every click.
 */
package app.lessons.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import app.lessons.ui.ClickActionListener
import com.google.android.material.radiobutton.MaterialRadioButton
import theme.resolveColorAttr
import tj.yoqub.uzrulessons.R
import tj.yoqub.uzrulessons.SettingsActivity

class SettingsClickListener(
    private val activity: SettingsActivity,
    private val mode: Int
) : View.OnClickListener {
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                activity.finish()
            }
            else -> {
                val dialog = AppCompatDialog(activity, R.style.DialogTheme)

                with(dialog) {
                    // This must come before setContentView. Requesting a window feature after the
                    // content is set throws.
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    // A transparent window background lets the dialog layout's own shape and edges
                    // show.
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    setContentView(R.layout.appearance_dialog)
                    val prefs = activity.getSharedPreferences("theme_prefs_key",
                        Context.MODE_PRIVATE)
                    // A missing key returns "", and like any value other than "Dark" or "Light" it
                    // selects option_3.
                    val theme = prefs.getString("ui_mode", "")
                    when (theme) {
                        "Dark" -> {
                            // findViewById on a dialog returns null when the id is absent from its
                            // layout, and the safe calls then skip the update.
                            findViewById<MaterialRadioButton>(R.id.option_1)?.isChecked = true
                            findViewById<MaterialRadioButton>(R.id.option_1)?.buttonTintList =
                                ColorStateList.valueOf(
                                    activity.resolveColorAttr(R.attr.colorAccent))
                        }
                        "Light" -> {
                            findViewById<MaterialRadioButton>(R.id.option_2)?.isChecked = true
                            findViewById<MaterialRadioButton>(R.id.option_2)?.buttonTintList =
                                ColorStateList.valueOf(
                                    activity.resolveColorAttr(R.attr.colorAccent))
                        }
                        else -> {
                            findViewById<MaterialRadioButton>(R.id.option_3)?.isChecked = true
                            findViewById<MaterialRadioButton>(R.id.option_3)?.buttonTintList =
                                ColorStateList.valueOf(
                                    activity.resolveColorAttr(R.attr.colorAccent))
                        }
                    }
                    // One listener instance serves all three option rows and receives the dialog,
                    // so it can act on the dialog and the activity.
                    ClickActionListener(this, 2, activity).also {
                        findViewById<View>(R.id.opt_3)?.setOnClickListener(it)
                        findViewById<View>(R.id.opt_1)?.setOnClickListener(it)
                        findViewById<View>(R.id.opt_2)?.setOnClickListener(it)
                    }
                    // Shown only after the selection and click handlers are set, so the first
                    // frame already reflects the saved theme.
                    show()
                }

            }
        }
    }
}
