// Stands in for Google Mobile Ads' adapter-initialisation listener handed to the settings manager.
package mobileads

class AdapterInitListener(val kind: Int, val settings: MobileAdsSettingManager)
