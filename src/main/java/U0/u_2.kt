package U0

import android.view.View

/** The views of activity_info that InfoActivity keeps: b root, c the app card, d..h rows 1..5, i the toolbar. */
class u_2(val b: View, val c: View, val d: View, val e: View, val f: View, val g: View, val h: View, val i: View)
