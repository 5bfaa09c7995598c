// Stands in for Yandex Div's PagerIndicatorView (Div not served): redraws when the pager's items change
package com.yandex.div.internal.widget.indicator

import android.content.Context
import android.view.View

class PagerIndicatorView(context: Context) : View(context) {
    companion object {
        fun redraw(view: PagerIndicatorView) = view.invalidate()
    }
}
