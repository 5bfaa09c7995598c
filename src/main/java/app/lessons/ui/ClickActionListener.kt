/*
 * Routes clicks from three kinds of views through one listener, picked by the type code given at
 * construction: 0 forwards a category item to the adapter's host handler, 1 copies a proverb's
 * text to the clipboard, and any other value treats the clicked view as a theme option inside a
 * dialog. The owner and payload are untyped and each branch casts them. The type code must match
 * what was passed: PhraseListAdapter and ItemCatPhrases for 0, ProverbAdapter and ItemProverb for
 * 1, a dialog and SettingsActivity otherwise; a mismatch throws ClassCastException.
 */
package app.lessons.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDialog
import handlers.ItemClickHandler
import tj.yoqub.ItemCatPhrases
import tj.yoqub.ItemProverb
import tj.yoqub.uzrulessons.R
import tj.yoqub.uzrulessons.SettingsActivity

class ClickActionListener(val owner: Any, val type: Int, val payload: Any) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                (owner as PhraseListAdapter).host.let { (it as ItemClickHandler).invoke(payload as ItemCatPhrases) }
            }

            1 -> {
                val text = (payload as ItemProverb).text
                val context: Context = (owner as ProverbAdapter).context
                val clipboard =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("text", text)
                clipboard.setPrimaryClip(clip)

                // Android 13 (API 33) and later show their own confirmation when the clipboard
                // changes, so the toast appears only on older releases.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                    Toast.makeText(context, "Скопировано!", Toast.LENGTH_SHORT).show()
            }

            else -> {
                owner as AppCompatDialog
                owner.dismiss()
                // Example: a view with id opt_2 yields "Light", which the next when turns into
                // MODE_NIGHT_NO; any id other than opt_1 or opt_2 falls back to "System".
                val mode =
                    when (view!!.id) {
                        R.id.opt_1 -> {
                            "Dark"
                        }

                        R.id.opt_2 -> {
                            "Light"
                        }

                        else -> {
                            "System"
                        }
                    }

                when (mode) {
                    "System" -> {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                    }

                    "Dark" -> {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    }

                    "Light" -> {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    }

                    "Auto-battery" -> {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
                    }

                    else -> {}
                }
                // Сохранение выбранного значения в SharedPreferences
                val sharedPreferences = (payload as SettingsActivity)
                    .getSharedPreferences("theme_prefs_key", Context.MODE_PRIVATE)
                // apply() writes asynchronously; the stored value is the same label chosen above,
                // so "ui_mode" reads back as "Dark", "Light" or "System".
                val editor = sharedPreferences.edit()
                editor.putString("ui_mode", mode)
                editor.apply()

            }
        }
    }
}
