package app.lessons.ui

import androidx.recyclerview.widget.RecyclerView

/** Adapter data observer; every change counts as a whole change. Kind 0: the enforcer re-applies. */
class DataSetChangeObserver(val kind: Int, val target: Any?) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        if (kind == 0) (target as FragmentMaxLifecycleEnforcer).updateFragmentMaxLifecycle(true)
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onChanged()

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) = onChanged()

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = onChanged()
}
