/*
 * Chooses between a rewarded ad, whose outcome ResultListener kind 0 handles before opening the
 * audio fragment, and an interstitial followed by an immediate switch to that fragment.
 */
package app.media.audio

import app.ads.AdManager
import callback.Callback
import com.rallalia.babi.app.three.audio.AudioActivity

class AudioConfirmListener(
    private val activity: AudioActivity,
    private val audioFragment: AudioFragment,
    private val confirmed: Boolean
) : Callback<Unit> {
    override fun apply(unit: Unit) {
        if (confirmed) {
            AdManager.showRewardedAd("16", activity, ResultListener(activity, audioFragment, 0))
        } else {
            AdManager.showInterstitial(activity, "17")
            activity.replaceFragment(audioFragment)
        }
    }
}
