/*
 * Feeds a RecyclerView in one of two modes fixed by the constructor: type 0 lists phrase
 * categories and forwards row taps to an ItemClickHandler, while type 1 lists phrases with a
 * favourite toggle and text-to-speech on each row. The mode selects the diff callback, the layout
 * inflated in onCreateViewHolder and the holder class that onBindViewHolder casts to, so both
 * methods must agree on it. host holds either the handler or the PhrasesActivity, and
 * ClickActionListener reads it back as the handler for category taps.
 */
package app.lessons.ui

import android.content.Context
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import handlers.ItemClickHandler
import tj.yoqub.ItemCatPhrases
import tj.yoqub.ItemPhrases
import tj.yoqub.PhrasesActivity
import tj.yoqub.uzrulessons.R

class PhraseListAdapter : ListAdapter<Any, RecyclerView.ViewHolder> {

    val type: Int
    val host: Any

    /** The phrase holders made so far, whose speech engines and databases the host releases. */
    val speechHolders = ArrayList<SpeechViewHolder>()

    constructor(context: Context, handler: ItemClickHandler) : super(CATEGORY_DIFF) {
        type = 0
        host = handler
    }

    constructor(activity: PhrasesActivity) : super(PHRASE_DIFF) {
        type = 1
        host = activity
    }


    companion object {
        /**
         * Built once and shared by every adapter of the same mode.
         */
        val CATEGORY_DIFF = PhraseDiffCallback(0)
        val PHRASE_DIFF = PhraseDiffCallback(1)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> {
                holder as PhraseItemHolder
                val item = getItem(position) as ItemCatPhrases
                // Rows are numbered from 1, so position 0 shows "1.".
                holder.titleView.text = "${position + 1}."
                holder.subtitleView.text = item.catRu
                holder.detailView.text = item.catUz
                holder.iconView.setImageResource(item.imgId)

                // A new listener on each bind captures the current item, so a recycled row never
                // reports the item it showed before.
                holder.rootLayout.setOnClickListener(ClickActionListener(this, 0, item))

                // The container is hidden on the first row only; setting VISIBLE on every other
                // row matters because a recycled holder may still carry GONE from row 0.
                if (position == 0) {
                    holder.container.visibility = View.GONE
                } else {
                    holder.container.visibility = View.VISIBLE
                }
            }

            else -> {
                holder as SpeechViewHolder
                getItemViewType(position)
                val item = getItem(position) as ItemPhrases
                holder.subtitleView.text = item.uz
                holder.titleView.text = item.ru

                // Both branches set the icon, since a recycled holder may still show the previous
                // phrase's favourite state.
                if (item.isFav) {
                    holder.iconView.setImageResource(R.drawable.ic_fav_filled)
                } else {
                    holder.iconView.setImageResource(R.drawable.ic_fav_empty)
                }

                holder.iconView.setOnClickListener(FavoriteClickListener(item, holder, this))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (type) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.phrase_item, parent, false)
                val itemHolder = PhraseItemHolder(view).apply {
                    container = view.findViewById(R.id.container)
                    titleView = view.findViewById(R.id.title)
                    subtitleView = view.findViewById(R.id.subtitle)
                    detailView = view.findViewById(R.id.detail)
                    iconView = view.findViewById(R.id.img)
                    rootLayout = view.findViewById(R.id.rl_container)
                }

                itemHolder
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.phrase_row, parent, false)
                val speechViewHolder = SpeechViewHolder(view).apply {
                    val activity = this@PhraseListAdapter.host as PhrasesActivity

                    // Every phrase holder opens its own writable database and its own TextToSpeech
                    // engine; PhrasesActivity releases both when it is destroyed.
                    database = PhrasesDatabaseHelper(activity).writableDatabase

                    val layout = view.findViewById<RelativeLayout>(R.id.ll_container)
                    subtitleView = view.findViewById(R.id.uz_text)
                    titleView = view.findViewById<View>(R.id.ru_text) as TextView
                    iconView = view.findViewById<View>(R.id.fav) as ImageView
                    mTTS = TextToSpeech(activity, TtsInitListener(this))
                    // The adapter itself never removes holders from this list, so it grows with
                    // each holder RecyclerView creates, not with the number of items.
                    speechHolders.add(this)
                }

                speechViewHolder
            }
        }
    }
}
