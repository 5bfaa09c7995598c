package w3

import android.view.View

/** Binding of the phrases screen: root, ad container, list and toolbar. */
class p_2(val c: View, val d: View, val e: View, val f: View, kind: Int)
