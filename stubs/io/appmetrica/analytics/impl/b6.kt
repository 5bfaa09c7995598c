// Stands in for AppMetrica's shrunk impl.b6: a task held back until the activation barrier lifts
package io.appmetrica.analytics.impl

class b6(val task: Runnable) {
    companion object {
        fun a(deferred: b6) = deferred.task.run()
    }
}
