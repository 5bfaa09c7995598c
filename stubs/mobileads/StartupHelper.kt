// Stands in for a Google Mobile Ads start-up helper that MyApp only constructs.
package mobileads

import android.content.Context

class StartupHelper(val context: Context)
