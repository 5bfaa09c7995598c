package P0

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/** Pager page holder: an empty FrameLayout that receives the page fragment's view. */
class e_2(container: FrameLayout) : RecyclerView.ViewHolder(container) {
    companion object {
        const val l = 0
    }
}
