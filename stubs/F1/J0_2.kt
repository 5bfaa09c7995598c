// Stands in for a Google Mobile Ads start-up helper (shrunk F1.J0_2) that MyApp only constructs.
package F1

import android.content.Context

class J0_2(val context: Context)
