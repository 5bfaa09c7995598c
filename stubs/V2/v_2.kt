// Stands in for Material's password-toggle end icon delegate (shrunk V2.v_2).
package V2

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText

class v_2(@JvmField val f: EditText?, private val icon: View?) {
    /** Marks the toggle icon activated while the password is shown. */
    fun q() {
        icon?.isActivated = f?.transformationMethod !is PasswordTransformationMethod
    }
}
