// Stands in for Material's password-toggle end icon delegate.
package textfield

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText

class PasswordToggleEndIconDelegate(@JvmField val editText: EditText?, private val icon: View?) {
    /** Marks the toggle icon activated while the password is shown. */
    fun refreshIconState() {
        icon?.isActivated = editText?.transformationMethod !is PasswordTransformationMethod
    }
}
