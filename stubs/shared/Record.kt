// Stands in for a shrunk class shared by several libraries: a component container and the fields of datatransport's ClientMetrics builder
package shared

class Record {
    var window: Any? = null
    var metricsList: MutableList<Any?> = ArrayList()
    var globalMetrics: Any? = null
    var appNamespace = ""
}
