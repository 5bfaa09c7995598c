// Stands in for AdMob's internal Lb: the value a critical section is handed (no members are used)
package com.google.android.gms.internal.ads

class Lb
