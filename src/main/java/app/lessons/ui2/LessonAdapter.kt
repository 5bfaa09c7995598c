/*
 * Shows a list of Lesson items as rows inflated from lesson_row_item. Each row's child views are
 * looked up once in onCreateViewHolder and stored in a ProgressViewHolder. onBindViewHolder then
 * fills them for a position: the drawable image, a LessonClickListener given this adapter and the
 * position, and the title, subtitle and progress views. The private showTests flag picks between a
 * test-progress layout and a plain lesson layout.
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
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import kotlin.math.absoluteValue
import tj.yoqub.uzrulessons.Lesson
import tj.yoqub.uzrulessons.R

@SuppressLint("NotifyDataSetChanged")
class LessonAdapter(var lessons: List<Lesson>, val context: Context,
                         val listener: CategoryClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every lateinit field is assigned in onCreateViewHolder before the holder is returned, so
     * binding can read them without a null check. A field left unassigned there would throw on its
     * first read.
     */
    private class ProgressViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        lateinit var title: TextView
        lateinit var subtitle: TextView
        lateinit var image: ImageView
        lateinit var itemLayout: RelativeLayout
        lateinit var progressBar: CircularProgressBar
        lateinit var percent: TextView
        lateinit var testLayout: RelativeLayout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.lesson_row_item, parent, false)
        val holder = ProgressViewHolder(view)
        view.findViewById<TextView>(R.id.cat_number)
        holder.title = view.findViewById(R.id.cat_title)
        holder.subtitle = view.findViewById(R.id.cat_subtitle)
        holder.image = view.findViewById(R.id.cat_image)
        holder.itemLayout = view.findViewById(R.id.row_item)
        holder.progressBar = view.findViewById(R.id.circularProgressBar)
        holder.percent = view.findViewById(R.id.tv_percent)
        holder.testLayout = view.findViewById(R.id.test_layout)

        return holder
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val progressViewHolder = holder as ProgressViewHolder
        val currentCard = lessons[position]
        // Only the last extension is dropped, so "lesson1.png" becomes "lesson1". getIdentifier
        // returns 0 when the package has no drawable of that name, and that 0 is passed to
        // setImageResource.
        val fileNameWithoutExtension = currentCard.imgName.substringBeforeLast(".")
        val resourceId =
            context.resources.getIdentifier(fileNameWithoutExtension, "drawable", context.packageName)
        progressViewHolder.image.setImageResource(resourceId)
        // The listener captures the position as it was at bind time, together with this adapter.
        val onItemClickListener = LessonClickListener(
            this,
            position
        )
        progressViewHolder.itemLayout.setOnClickListener(onItemClickListener)

        val tvSubtitle = progressViewHolder.subtitle
        val tvTitle = progressViewHolder.title
        val bottomLayout = progressViewHolder.testLayout

        // showTests is a constant true, so a bound row makes the bottom test layout visible, puts
        // the lesson name in the title and puts the numbered test label in the subtitle.
        if (showTests) {
            bottomLayout.visibility = View.VISIBLE
            // The label drops the sign and truncates toward zero, so 42.7 shows "42%" and -3.9
            // shows "3%". The progress bar on the next line gets the raw value, sign included.
            val percentText = lessons[position].percent.absoluteValue.toInt().toString() + "%"
            progressViewHolder.percent.text = percentText
            progressViewHolder.progressBar.progress = lessons[position].percent
            tvTitle.text = lessons[position].catUz
            // Tests are numbered from 1, so position 0 reads "Тест 1".
            tvSubtitle.text = "Тест ${position + 1}"
        } else {
            bottomLayout.visibility = View.GONE
            tvTitle.text = "Урок ${position + 1}"
            tvSubtitle.text = lessons[position].catUz
        }
    }

    override fun getItemCount(): Int {
        return lessons.size
    }

    /**
     * Read by onBindViewHolder to choose the layout. As a val initialized to true, it does not
     * change while the adapter lives.
     */
    private val showTests = true
}
