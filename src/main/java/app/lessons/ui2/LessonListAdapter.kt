/*
 * Shows lessons as rows inflated from cat_row_item, each with a title, subtitle, number label and
 * image. onCreateViewHolder looks up the row's views once and keeps them in a CategoryViewHolder.
 * onBindViewHolder builds all three text labels from the row position and the lesson's catUz and
 * catRu fields. It resolves the image by drawable name and attaches a FavoriteClickListener2 that
 * receives this adapter, the position and the lesson itself. The MultiLambda listener is exposed
 * as a plain JVM field and is not read by the code here.
 */
package app.lessons.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.lessons.ui.FavoriteClickListener2
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import tj.yoqub.uzrulessons.Lesson
import tj.yoqub.uzrulessons.R

@SuppressLint("NotifyDataSetChanged")
class LessonListAdapter(private val lessons: List<Lesson>, val context: Context,
                        @JvmField val listener: MultiLambda) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Its lateinit fields are filled in onCreateViewHolder before the holder is returned, so
     * onBindViewHolder can read them directly.
     */
    private class CategoryViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        lateinit var title: TextView
        lateinit var subtitle: TextView
        lateinit var number: TextView
        lateinit var image: ImageView
        lateinit var itemLayout: RelativeLayout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.cat_row_item, parent, false)
        val holder = CategoryViewHolder(view)
        holder.number = view.findViewById(R.id.cat_number)
        holder.title = view.findViewById(R.id.cat_title)
        holder.subtitle = view.findViewById(R.id.cat_subtitle)
        holder.image = view.findViewById(R.id.cat_image)
        holder.itemLayout = view.findViewById(R.id.row_item)
        view.findViewById<CircularProgressBar>(R.id.circularProgressBar)
        view.findViewById<TextView>(R.id.tv_percent)

        return holder
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val categoryViewHolder = holder as CategoryViewHolder
        val currentCard = lessons[position]
        // For position 0, with catUz "X" and catRu "Y", the row reads "Урок 1. X" as title, "Dars
        // 1. Y" as subtitle and "Dars 1" as number.
        val titleText = "Урок ${position + 1}. ${currentCard.catUz}"
        val subText = "Dars ${position + 1}. ${currentCard.catRu}"
        val numText = "Dars ${position + 1}"
        categoryViewHolder.title.text = titleText
        categoryViewHolder.subtitle.text = subText
        categoryViewHolder.number.text = numText
        // The safe call yields null when imgName is null, and that null is passed on as the
        // resource name. Otherwise only the last extension is removed: "a.b.png" becomes "a.b".
        val fileNameWithoutExtension =
            currentCard.imgName?.let { it.substringBeforeLast(".") }
        val resourceId = context.resources.getIdentifier(
            fileNameWithoutExtension,
            "drawable",
            context.packageName
        )
        categoryViewHolder.image.setImageResource(resourceId)
        // Unlike LessonAdapter, the click listener is also handed the Lesson object, not just its
        // position.
        val onItemClickListener = FavoriteClickListener2(this, position, currentCard)
        categoryViewHolder.itemLayout.setOnClickListener(onItemClickListener)
    }

    override fun getItemCount(): Int {
        return lessons.size
    }
}
