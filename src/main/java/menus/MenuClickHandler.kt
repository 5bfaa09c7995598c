package menus

import android.content.Intent
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import tj.yoqub.PhrasesActivity
import tj.yoqub.uzrulessons.R

/** menu_phrases: both items open the favourites list through the launcher, which reloads on return. */
class MenuClickHandler(val launcher: ActivityResultLauncher<Intent>, val kind: Int, val activity: PhrasesActivity) :
    Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_word, R.id.action_phrase -> {
                launcher.launch(Intent(activity, PhrasesActivity::class.java).putExtra("is_fav", true))
                return true
            }
        }
        return false
    }
}
