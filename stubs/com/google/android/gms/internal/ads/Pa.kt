// Stands in for Google Mobile Ads' mediation adapter creator (shrunk Pa); the stand-in has no adapters.
package com.google.android.gms.internal.ads

class Pa
