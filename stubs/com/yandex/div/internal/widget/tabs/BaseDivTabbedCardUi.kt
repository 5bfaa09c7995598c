// Stands in for Yandex Div's BaseDivTabbedCardUi (Div not served): only its tab source Input is used
package com.yandex.div.internal.widget.tabs

abstract class BaseDivTabbedCardUi {
    interface Input<T> {
        fun getTabs(): List<T>
    }
}
