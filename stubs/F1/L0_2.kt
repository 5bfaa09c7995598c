// Stands in for Google Mobile Ads' adapter-initialisation listener (shrunk F1.L0_2) handed to the settings manager.
package F1

class L0_2(val kind: Int, val settings: M0)
