/*
 * Confirms the large-file action through an ad. With isAdFree set, it requests rewarded ad "20"
 * with an ActionListener built with code 1. Otherwise it shows interstitial "21" and calls
 * prepareFragment directly.
 */
package app.largefile

import app.ads.AdManager
import app.media.audio.ActionListener
import callback.Callback
import com.rallalia.babi.app.three.large_file.LargeFileActivity

class ConfirmCallback(
    private val activity: LargeFileActivity,
    private val fragment: LargeFileFragment,
    private val isAdFree: Boolean
) : Callback<Unit> {

    override fun apply(data: Unit) {
        if (isAdFree) {
            AdManager.showRewardedAd(
                "20",
                activity,
                ActionListener(1, activity, fragment)
            )
        } else {
            AdManager.showInterstitial(activity, "21")
            activity.prepareFragment(fragment)
        }
    }
}
