// Stands in for datatransport's LogEventDropped.Reason
package metrics

enum class DropReason(val number: Int) {
    MESSAGE_TOO_OLD(1),
}
