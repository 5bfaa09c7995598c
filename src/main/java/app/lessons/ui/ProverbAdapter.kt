/*
 * Shows proverbs in a RecyclerView, one proverb_item row each, with the proverb's text, a
 * favourite check icon on the left and an action icon on the right. Views are looked up once when
 * a holder is created and filled in on each bind. Click listeners are rebuilt on every bind so
 * that they refer to the proverb and position now shown.
 */
package app.lessons.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tj.yoqub.ItemProverb
import tj.yoqub.uzrulessons.R

class ProverbAdapter(@JvmField val proverbs: ArrayList<ItemProverb>, val context: Context, val rootView: View, @JvmField val prefs: SharedPreferences) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = proverbs.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, so this cast holds.
        holder as IconViewHolder
        proverbs[position].apply {
            holder.label.text = this.text

            holder.rightIcon.setOnClickListener(ClickActionListener(this@ProverbAdapter, 1, this))

            // Both icon states are set because holders are reused and would otherwise keep an
            // earlier row's image.
            if (this.isFav) holder.leftIcon.setImageResource(R.drawable.ic_checked)
            else holder.leftIcon.setImageResource(R.drawable.ic_un_checked)

            holder.leftIcon.setOnClickListener(FavoriteClickListener2(this, this@ProverbAdapter, position))
        }
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.proverb_item, parent, false)

        return IconViewHolder(itemView).apply {
            label = itemView.findViewById(R.id.text)
            leftIcon = itemView.findViewById(R.id.left_icon)
            rightIcon = itemView.findViewById(R.id.right_icon)
        }
    }
}
