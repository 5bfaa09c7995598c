// Stands in for a Material date picker part (shrunk datepicker.l_2) whose U() never returns.
package com.google.android.material.datepicker

class l_2 {
    fun U(): Nothing = throw IllegalStateException("No date selector set")
}
