// Stands in for AppMetrica's shrunk impl.i2: the owner of the app-standby-bucket lookup (no state of its own)
package io.appmetrica.analytics.impl

class i2_2
