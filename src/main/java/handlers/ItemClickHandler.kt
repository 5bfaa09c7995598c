package handlers

import android.content.Intent
import androidx.fragment.app.Fragment
import app.lessons.ui.PhraseListAdapter
import tj.yoqub.ItemCatPhrases
import tj.yoqub.PhrasesActivity

/**
 * Kind 1: a tapped category (target the fragment) opens its phrases. Kinds 2 and 3: a loaded list
 * (target the adapter) is shown.
 */
class ItemClickHandler(val kind: Int, val target: Any?) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            1 -> {
                val fragment = target as Fragment
                val item = value as ItemCatPhrases
                val intent = Intent(fragment.requireContext(), PhrasesActivity::class.java)
                intent.putExtra("cat_id", item.id)
                intent.putExtra("cat_name", item.catRu)
                fragment.startActivity(intent)
            }
            else -> (target as PhraseListAdapter).submitList(value as List<Any>)
        }
    }
}
