package databinding

import android.view.View

/** The views of fragment_proverbs that ProverbsFragment keeps. */
class ListScreenBinding(val root: View, val frameAd: View, val recyclerView: View, val emptyText: View)
