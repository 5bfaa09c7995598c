package app.lessons.ui

/** Fragment transaction event dispatcher: callbacks holds the registered callbacks. */
class FragmentEventDispatcher(val kind: Int, val flag: Boolean) {
    @JvmField var callbacks: MutableList<Any?>? = null

    companion object {
        /** Runs the listeners gathered before a transaction, after it. */
        @JvmStatic
        fun dispatchPostEvents(list: List<*>) {
            for (listener in list) (listener as Runnable).run()
        }

        /** The error thrown when a transaction callback is registered: none is supported. */
        @JvmStatic
        fun unsupportedCallback(it: Iterator<*>): RuntimeException = UnsupportedOperationException("Unsupported fragment transaction callback: " + it.next())
    }
}
