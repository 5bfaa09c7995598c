/*
 * Toggles a phrase's favourite flag on click. It updates the item in memory, swaps the icon, and
 * writes the new value to the phrases row whose _id matches the item.
 */
package app.lessons.ui

import tj.yoqub.uzrulessons.R
import android.content.ContentValues
import android.view.View
import tj.yoqub.ItemPhrases

class FavoriteClickListener(val item: ItemPhrases, val holder: SpeechViewHolder, val adapter: PhraseListAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (item.isFav) {
            item.isFav = false
            holder.iconView.setImageResource(R.drawable.ic_fav_empty)
            val values = ContentValues()
            // The flag is stored as the text "true" or "false". holder.database must be set, or
            // the !! below throws.
            values.put("is_fav", "false")
            holder.database!!.update("phrases", values, "_id=" + item.id, null)
        } else {
            item.isFav = true
            holder.iconView.setImageResource(R.drawable.ic_fav_filled)
            val values = ContentValues()
            values.put("is_fav", "true")
            holder.database!!.update("phrases", values, "_id=" + item.id, null)
        }
    }
}
