// Stands in for Material's dropdown-menu end icon delegate.
package textfield

import android.widget.AutoCompleteTextView

class DropdownMenuEndIconDelegate(private val view: AutoCompleteTextView) {
    /** Opens the dropdown, or closes it when it is open. */
    fun showHideDropdown() {
        if (view.isPopupShowing) view.dismissDropDown() else view.showDropDown()
    }
}
