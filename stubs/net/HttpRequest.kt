// Stands in for datatransport-cct's CctTransportBackend.HttpRequest
package net

import java.net.URL
import model.LogRequestBatch

class HttpRequest(val url: URL, val body: LogRequestBatch, val apiKey: String?)
