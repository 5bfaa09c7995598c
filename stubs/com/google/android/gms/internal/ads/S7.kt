// Stands in for Google Mobile Ads' flag registry (shrunk S7): flags live here and all read false.
package com.google.android.gms.internal.ads

import android.content.Context

object S7 {
    /** The "initialise on a background thread" flag. */
    val hb: Any = "init_on_bg_thread"

    /** Loads the flags for [context]: the stand-in's flags are fixed, so there is nothing to load. */
    fun a(context: Context) {}
}
