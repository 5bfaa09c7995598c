// Stands in for datatransport-cct's CctTransportBackend.HttpResponse
package cct

import java.net.URL

class HttpResponse(val code: Int, val nextRequestUrl: URL?, val nextRequestWaitMillis: Long)
