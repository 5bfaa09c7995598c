// Stands in for Yandex Div's DivPagerView (Div not served): only its items-updated callback is used
package com.yandex.div.core.view2.divs.widgets

abstract class DivPagerView {
    interface OnItemsUpdatedCallback {
        fun onItemsUpdated()
    }
}
