package s0

object a_2 {
    /** The error thrown when a transaction callback is registered: none is supported. */
    @JvmStatic
    fun e(it: Iterator<*>): RuntimeException = UnsupportedOperationException("Unsupported fragment transaction callback: " + it.next())
}
