// Stands in for datatransport-cct's request function (Retries.Function over HttpRequest)
package transport

import com.google.android.gms.internal.ads.p2_2
import net.HttpRequest

interface RequestSender {
    fun uploadEvents(request: HttpRequest): p2_2
}
