/*
 * Handles the rewarded ad's outcome. A true result counts a scan and logs an event, and in both
 * cases an interstitial is loaded and the app fragment is shown again.
 */
package app.list

import actionlog.ActionLog
import app.ads.AdManager
import app.ads.AdManager2
import app.clean.ActivityStyles
import app.network2.EncodedStringTableJ
import app.network2.EventNames
import com.rallalia.babi.app.three.app.AppActivity
import callback.Callback

class PermissionResultCallback(
    private val activity: AppActivity,
    private val fragment: AppFragment
) : Callback<Any?> {
    override fun apply(t: Any?) {
        // The argument must be a non-null Boolean, because the cast throws otherwise.
        if (t as Boolean) {
            AdManager2.increaseScanCount()
            ActionLog.logAction(
                EventNames.eventJ,
                EncodedStringTableJ.text13 to ActivityStyles.styleE.value
            )
            val fragment1 = fragment
            AdManager.loadInterstitial(activity, "19")
            activity.prepareFragment(fragment1)
        } else {
            val fragment1 = fragment
            AdManager.loadInterstitial(activity, "19")
            activity.prepareFragment(fragment1)
        }
    }
}
