// Stands in for Div's ErrorView: a click shows or hides the error details.
package com.yandex.div.core.view2.errors

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

class ErrorView(context: Context) : FrameLayout(context) {
    val details = TextView(context).apply { visibility = GONE }

    init {
        addView(details)
    }

    companion object {
        @JvmStatic
        fun toggleDetails(view: ErrorView, v: View) {
            view.details.visibility = if (view.details.visibility == VISIBLE) GONE else VISIBLE
        }
    }
}
