// Stands in for Google Mobile Ads' off-thread initialisation task (shrunk F1.K0_2).
package F1

class K0_2(val settings: M0, val kind: Int) : Runnable {
    override fun run() = settings.b()
}
