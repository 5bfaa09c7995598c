package theme

import android.content.Context
import android.util.TypedValue

/** The colour that the theme gives to attr. */
fun Context.resolveColorAttr(attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return if (value.resourceId != 0) getColor(value.resourceId) else value.data
}
