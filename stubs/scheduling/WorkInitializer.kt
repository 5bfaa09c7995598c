// Stands in for datatransport's WorkInitializer: the event store and the scheduler its stored contexts are rescheduled on
package scheduling

import persistence.EventStore
import runtime.EventContext

class WorkInitializer(val store: EventStore, val scheduler: Scheduler) {
    fun interface Scheduler {
        fun schedule(context: EventContext, attemptNumber: Int, force: Boolean)
    }
}
