// Stands in for Div's SelectView: a click opens its options popup.
package com.yandex.div.internal.widget

import android.content.Context
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.widget.AppCompatTextView

class SelectView(context: Context) : AppCompatTextView(context) {
    val popup = PopupMenu(context, this)

    companion object {
        @JvmStatic
        fun showOptions(view: SelectView, v: View) = view.popup.show()
    }
}
