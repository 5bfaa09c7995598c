// Stands in for datatransport-cct's request function (Retries.Function over HttpRequest)
package transport

import cct.HttpResponse
import net.HttpRequest

interface RequestSender {
    fun uploadEvents(request: HttpRequest): HttpResponse
}
