/*
 * Picks one of two paths when invoked: with flag set it shows a rewarded ad whose outcome goes to
 * an ActivityCallback for the activity and fragment; otherwise it loads an interstitial and then
 * prepares the fragment in the activity straight away.
 */
package app.video

import app.ads.AdManager
import callback.Callback
import com.rallalia.babi.app.three.video.VideoActivity
import app.list.ActivityCallback

class VideoActionListener(
    val videoActivity: VideoActivity,
    val videoFragment: VideoFragment,
    val flag: Boolean
) : Callback<Unit> {

    override fun apply(o: Unit) {
        val videoFrg = videoFragment
        if (flag) {
            AdManager.showRewardedAd(
                "14",
                this.videoActivity,
                ActivityCallback(videoActivity, videoFrg, 1)
            )
        } else {
            AdManager.loadInterstitial(this.videoActivity, "15")
            videoActivity.prepareFragment(videoFrg)
        }
    }
}
