// Stands in for datatransport-cct's BatchedLogRequest
package model

class LogRequestBatch(val logRequests: List<Any?>)
