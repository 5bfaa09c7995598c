// Stands in for the Navigation library's back callback owner and its controller's in-memory back stack.
package navigation

class NavControllerHost(val navController: NavController) {
    class NavController {
        /** The back stack, last entry on top. */
        val backQueue = ArrayDeque<NavBackStackEntry>()
        val listeners = ArrayList<(NavBackStackEntry?) -> Unit>()

        fun currentBackStackEntry(): NavBackStackEntry? = backQueue.lastOrNull()

        /** Pops down to the top entry of [destinationId] (that one too when [inclusive]); true when any was popped. */
        fun popBackStackInternal(destinationId: Int, inclusive: Boolean, saveState: Boolean): Boolean {
            val index = backQueue.indexOfLast { it.destination.id == destinationId }
            val keep = if (inclusive) index else index + 1
            if (index < 0 || keep >= backQueue.size) return false
            while (backQueue.size > keep) backQueue.removeLast()
            return true
        }

        /** Tells the listeners the current destination changed. */
        fun dispatchOnDestinationChanged() = listeners.forEach { it(currentBackStackEntry()) }
    }

    class NavBackStackEntry(val destination: NavDestination)

    class NavDestination(val id: Int)
}
