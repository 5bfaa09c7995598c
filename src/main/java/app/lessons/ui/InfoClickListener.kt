/*
 * Opens a store page chosen by id on click: 0 opens this app's own package, 1 to 5 open fixed
 * package names, and any other id finishes the activity.
 */
package app.lessons.ui

import android.view.View
import tj.yoqub.InfoActivity

class InfoClickListener(val activity: InfoActivity, val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> activity.openPlayStore(activity.packageName)

            1 -> activity.openPlayStore("com.adisoft.ruuzphrases")

            2 -> activity.openPlayStore("uz.yoqub.ruuzaudio")

            3 -> activity.openPlayStore("tj.yoqub.ruuzdict")

            4 -> activity.openPlayStore("ru.adisoft.audios")

            5 -> activity.openPlayStore("tj.yoqubjon.gozal_salavotlar")

            else -> activity.finish()
        }
    }
}
