package databinding

import android.view.View

/** Binding of the phrases screen: root, ad container, list and toolbar. */
class PhrasesBinding(val root: View, val frameAd: View, val recyclerView: View, val toolbar: View, kind: Int)
