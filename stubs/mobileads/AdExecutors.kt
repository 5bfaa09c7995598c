// Stands in for Google Mobile Ads' executors: each task runs on a new thread.
package mobileads

import java.util.concurrent.Executor

object AdExecutors {
    val background = Executor { Thread(it).start() }
    val alternateBackground = Executor { Thread(it).start() }
}
