// Stands in for Div's SwitchView: a click toggles it.
package com.yandex.div.internal.widget

import android.content.Context
import android.view.View
import androidx.appcompat.widget.SwitchCompat

class SwitchView(context: Context) : SwitchCompat(context) {
    companion object {
        @JvmStatic
        fun toggle(view: SwitchView, v: View) = view.toggle()
    }
}
