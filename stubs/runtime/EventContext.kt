// Stands in for datatransport's TransportContext
package runtime

class EventContext(val backendName: String, val priority: Int, val extras: ByteArray?)
