// Stands in for Div's OverflowMenuWrapper: a click opens its items as a popup menu at the clicked view.
package com.yandex.div.internal.widget.menu

import android.view.View
import android.widget.PopupMenu

class OverflowMenuWrapper(val items: List<String>) {
    companion object {
        @JvmStatic
        fun showMenu(wrapper: OverflowMenuWrapper, v: View) {
            val popup = PopupMenu(v.context, v)
            wrapper.items.forEach { popup.menu.add(it) }
            popup.show()
        }
    }
}
