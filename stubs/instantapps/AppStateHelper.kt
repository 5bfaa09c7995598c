// Stand-in for com.google.android.gms.common.wrappers.InstantApps: whether this app runs as an instant app.
package instantapps

import android.content.Context
import platform.VersionHelper

object AppStateHelper {
    fun isInstantApp(context: Context): Boolean =
        VersionHelper.supportsInstantApps() && context.packageManager.isInstantApp
}
