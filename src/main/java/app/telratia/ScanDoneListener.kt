/*
 * Passed as the rewarded-ad callback by ScanResultListener, and routes the activity onward. Only a
 * true value counts the scan and logs the scan-done event. Either way, empty results show
 * scanEndFragment in ad mode with the bar text cleared, and any results show antiFragment in
 * finish mode.
 */
package app.telratia

import com.rallalia.babi.app.three.anti.AntiActivity
import app.ads.AdManager2
import actionlog.ActionLog
import app.network2.EventNames
import app.network2.EventParams
import app.clean.ActivityStyles
import callback.Callback

class ScanDoneListener(
    val activity: AntiActivity,
    val scanEndFragment: ScanResultFragment,
    val antiFragment: AntiFragment
) :Callback<Boolean> {

    override fun apply(value: Boolean) {
        if (value) {
            AdManager2.increaseScanCount()
            ActionLog.logAction(
                EventNames.scanDone,
                Pair(EventParams.style,
                    ActivityStyles.anti.value))

        }

        if (activity.scanModel.results.isEmpty()) {
            activity.binding.bar.bar.text = ""
            activity.prepareFragment(scanEndFragment)
            activity.currentMode = activity.modeAd
        } else {
            activity.prepareFragment(antiFragment)
            activity.currentMode = activity.modeFinish
        }
    }
}
