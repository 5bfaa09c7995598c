// Stands in for the Navigation library's back callback owner (shrunk m0.w_2) and its controller's in-memory back stack.
package m0

class w_2(val b: Controller) {
    class Controller {
        /** The back stack, last entry on top. */
        val f = ArrayDeque<Entry>()
        val listeners = ArrayList<(Entry?) -> Unit>()

        fun f(): Entry? = f.lastOrNull()

        /** Pops down to the top entry of [destinationId] (that one too when [inclusive]); true when any was popped. */
        fun k(destinationId: Int, inclusive: Boolean, saveState: Boolean): Boolean {
            val index = f.indexOfLast { it.c.a == destinationId }
            val keep = if (inclusive) index else index + 1
            if (index < 0 || keep >= f.size) return false
            while (f.size > keep) f.removeLast()
            return true
        }

        /** Tells the listeners the current destination changed. */
        fun b() = listeners.forEach { it(f()) }
    }

    class Entry(val c: Destination)

    class Destination(val a: Int)
}
