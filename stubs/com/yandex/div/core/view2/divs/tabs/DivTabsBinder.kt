// Stands in for Yandex Div's DivTabsBinder (Div not served): its tab-list lambdas hand the bound tabs on
package com.yandex.div.core.view2.divs.tabs

object DivTabsBinder {
    fun a(tabs: ArrayList<*>): List<*> = tabs

    fun b(tabs: List<*>): List<*> = tabs
}
