package app.lessons.ui

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/** Pager page holder: an empty FrameLayout that receives the page fragment's view. */
class PageViewHolder(container: FrameLayout) : RecyclerView.ViewHolder(container)
