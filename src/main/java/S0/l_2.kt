package S0

/** Fragment transaction event dispatcher: c holds the registered callbacks. */
class l_2(val kind: Int, val flag: Boolean) {
    @JvmField var c: MutableList<Any?>? = null

    companion object {
        /** Runs the listeners gathered before a transaction, after it. */
        @JvmStatic
        fun k(list: List<*>) {
            for (listener in list) (listener as Runnable).run()
        }
    }
}
