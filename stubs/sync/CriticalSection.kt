// Stands in for datatransport's SynchronizationGuard.CriticalSection, merged with AdMob's internal Lb handler
package sync

import com.google.android.gms.internal.ads.Lb

interface CriticalSection {
    fun execute(): Any?

    fun handle(lb: Lb)
}
