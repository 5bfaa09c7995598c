// Stands in for Material's dropdown-menu end icon delegate (shrunk V2.j_2).
package V2

import android.widget.AutoCompleteTextView

class j_2(private val view: AutoCompleteTextView) {
    /** Opens the dropdown, or closes it when it is open. */
    fun u() {
        if (view.isPopupShowing) view.dismissDropDown() else view.showDropDown()
    }
}
