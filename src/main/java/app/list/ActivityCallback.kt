/*
 * Picks the next screen once the callback fires. Kind 0 shows the app list fragment and switches
 * to cleaning mode. Any other kind reads the argument as a Boolean and, when it is true, counts a
 * scan and logs an event. It then loads an interstitial and shows the video fragment.
 */
package app.list

import actionlog.ActionLog
import app.ads.AdManager
import app.ads.AdManager2
import app.clean.ActivityStyles
import app.network2.EncodedStringTableJ
import app.network2.EventNames
import app.three.AnimationFragment
import app.three.BabiBaseActivity
import app.video.VideoFragment
import com.rallalia.babi.app.three.app.AppActivity
import com.rallalia.babi.app.three.video.VideoActivity
import callback.Callback

/**
 * Kind 0 expects an AppActivity with an AppListFragment; any other kind expects a VideoActivity
 * with a VideoFragment, or the casts throw ClassCastException.
 */
class ActivityCallback(
    private val activity: BabiBaseActivity,
    private val fragment: AnimationFragment,
    private val kind: Int
) : Callback<Any?> {
    /**
     * The argument is read only in the non-zero branch. There it must be a non-null Boolean,
     * because the cast throws on null or any other type.
     */
    override fun apply(o: Any?) {
        if (kind == 0) {
            val appActivity = activity as AppActivity
            val cleanUpFragment = fragment as AppListFragment
            appActivity.prepareFragment(cleanUpFragment)
            appActivity.currentMode = appActivity.modeCleaning
        } else {
            val videoActivity = activity as VideoActivity
            val videoFragment = fragment as VideoFragment
            if (o as Boolean) {
                AdManager2.increaseScanCount()
                ActionLog.logAction(
                    EventNames.eventJ,
                    EncodedStringTableJ.text13 to ActivityStyles.styleH.value
                )
            }
            // The interstitial is requested whether the argument was true or false.
            AdManager.loadInterstitial(videoActivity, "15")
            videoActivity.prepareFragment(videoFragment)
        }
    }
}
