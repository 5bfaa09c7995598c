// Stands in for datatransport's ClientMetrics
package metrics

class ClientMetrics(val window: Any?, val logSourceMetrics: List<Any?>, val globalMetrics: Any?, val appNamespace: String)
