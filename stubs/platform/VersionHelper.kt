// Stand-in for com.google.android.gms.common.util.PlatformVersion: instant apps exist from API 26.
package platform

import android.os.Build

object VersionHelper {
    fun supportsInstantApps(): Boolean = Build.VERSION.SDK_INT >= 26
}
