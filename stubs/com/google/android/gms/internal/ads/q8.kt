// Stands in for Google Mobile Ads' threading flags (shrunk q8.a, q8.b): they read false.
package com.google.android.gms.internal.ads

class q8 {
    fun s(): Any = false

    companion object {
        val a = q8()
        val b = q8()
    }
}
