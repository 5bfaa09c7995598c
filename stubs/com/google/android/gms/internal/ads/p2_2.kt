// Stands in for the shrunk class (under AdMob's name p2) that holds datatransport-cct's CctTransportBackend.HttpResponse
package com.google.android.gms.internal.ads

import java.net.URL

class p2_2(val code: Int, val nextRequestUrl: URL?, val nextRequestWaitMillis: Long)
