// Stands in for datatransport's Uploader: its client-metrics store
package scheduling

import persistence.EventStore

class Uploader(val metricsStore: EventStore)
