package databinding

import android.view.View

/** The views of activity_info that InfoActivity keeps: the root, the app card, app rows 1..5 and the toolbar. */
class InfoBinding(val root: View, val cardApp: View, val appRow1: View, val appRow2: View, val appRow3: View, val appRow4: View, val appRow5: View, val toolBar: View)
