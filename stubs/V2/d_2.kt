// Stands in for Material's clear-text end icon delegate (shrunk V2.d_2).
package V2

import android.view.View
import android.widget.EditText

class d_2(@JvmField val i: EditText?, private val icon: View?) {
    /** Shows the clear icon only while there is text to clear. */
    fun q() {
        icon?.visibility = if (i?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
