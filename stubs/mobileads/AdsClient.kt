// Stands in for Google Mobile Ads' client singleton and its flag reader: every flag reads false.
package mobileads

class AdsClient {
    val flags = FlagReader()

    class FlagReader {
        fun read(flag: Any?): Any = false
    }

    companion object {
        val instance = AdsClient()
    }
}
