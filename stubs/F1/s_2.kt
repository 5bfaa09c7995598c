// Stands in for Google Mobile Ads' client singleton (shrunk F1.s_2) and its flag reader: every flag reads false.
package F1

class s_2 {
    val c = FlagReader()

    class FlagReader {
        fun a(flag: Any?): Any = false
    }

    companion object {
        val d = s_2()
    }
}
