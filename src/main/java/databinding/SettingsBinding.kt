package databinding

import android.view.View

/** The views of activity_settings that SettingsActivity keeps; the Int is ignored. */
class SettingsBinding(val root: View, val darkModeBtn: View, val toolbar: View, val darkModeSwitch: View, unused: Int)
