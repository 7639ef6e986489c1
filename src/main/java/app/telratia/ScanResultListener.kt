/*
 * Decides what follows a scan: a false value closes the activity, while true either requests
 * rewarded ad "22" with a ScanDoneListener to do the routing or, when adEnabled is false, routes
 * at once.
 */
package app.telratia

import com.rallalia.babi.app.three.anti.AntiActivity
import app.ads.AdManager
import callback.Callback

class ScanResultListener(
    val activity: AntiActivity,
    val antiFragment: AntiFragment,
    val scanEndFragment: ScanResultFragment,
    val adEnabled: Boolean
) :Callback<Boolean> {

    override fun apply(value: Boolean) {
        if (value) {
            if (adEnabled) {
                AdManager.showRewardedAd("22", activity,
                    ScanDoneListener(activity, scanEndFragment, antiFragment))
            } else {
                // Same routing as ScanDoneListener, but without counting the scan or logging the
                // event.
                if (activity.scanModel.results.isEmpty()) {
                    activity.binding.bar.bar.text = ""
                    activity.prepareFragment(scanEndFragment)
                    activity.currentMode = activity.modeAd
                } else {
                    activity.prepareFragment(antiFragment)
                    activity.currentMode = activity.modeFinish
                }
            }
        } else {
            activity.finish()
        }
    }
}
