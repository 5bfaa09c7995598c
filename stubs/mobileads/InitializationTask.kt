// Stands in for Google Mobile Ads' off-thread initialisation task.
package mobileads

class InitializationTask(val settings: MobileAdsSettingManager, val kind: Int) : Runnable {
    override fun run() = settings.finishInitialization()
}
