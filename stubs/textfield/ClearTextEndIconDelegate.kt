// Stands in for Material's clear-text end icon delegate.
package textfield

import android.view.View
import android.widget.EditText

class ClearTextEndIconDelegate(@JvmField val editText: EditText?, private val icon: View?) {
    /** Shows the clear icon only while there is text to clear. */
    fun refreshIconState() {
        icon?.visibility = if (editText?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
