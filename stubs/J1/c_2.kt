// Stands in for Google Mobile Ads' executors (shrunk J1.c_2): each task runs on a new thread.
package J1

import java.util.concurrent.Executor

object c_2 {
    val a = Executor { Thread(it).start() }
    val b = Executor { Thread(it).start() }
}
