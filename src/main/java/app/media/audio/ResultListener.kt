/*
 * Handles the boolean outcome of an ad flow for the audio or the video screen, chosen by kind.
 * Kind 0 expects an AudioActivity and an AudioFragment: it counts a scan and logs list entry only
 * when confirmed, then shows an interstitial and opens the fragment. Any other kind expects a
 * VideoActivity and a summary triple, clears the bar text and shows the result fragment in ad
 * mode. A wrong activity or extra type for the kind makes a cast throw.
 */
package app.media.audio

import actionlog.ActionLog
import app.ads.AdManager
import app.ads.AdManager2
import callback.Callback
import app.clean.ActivityStyles
import app.network2.AnalyticsEvents
import app.network2.EventParams
import app.three.BabiBaseActivity
import com.rallalia.babi.app.three.audio.AudioActivity
import com.rallalia.babi.app.three.video.VideoActivity

class ResultListener(
    private val activity: BabiBaseActivity,
    private val extra: Any?,
    private val kind: Int
) : Callback<Any> {
    override fun apply(value: Any) {
        when (kind) {
            0 -> {
                val typedActivity = activity as AudioActivity
                val targetFragment = extra as AudioFragment

                val confirmed = value as Boolean
                if (confirmed) {
                    AdManager2.increaseScanCount()
                    ActionLog.logAction(AnalyticsEvents.listEnter, EventParams.type to ActivityStyles.AUDIO.key)
                }
                // The interstitial and switch run whether or not the result was confirmed, so a
                // declined reward still reaches the list.
                AdManager.showInterstitial(typedActivity, "17")
                typedActivity.replaceFragment(targetFragment)
            }
            else -> {
                val typedActivity = activity as VideoActivity
                val params = extra as Triple<String, String, String>

                val confirmed = value as Boolean
                if (confirmed) {
                    ActionLog.logAction(AnalyticsEvents.resultEnter, EventParams.type to ActivityStyles.VIDEO.key)
                }
                typedActivity.binding.bar.bar.text = ""

                val type = ActivityStyles.VIDEO.key
                val fragment = typedActivity.resultFragment
                fragment.styleKey = type
                fragment.summary = params
                typedActivity.replaceFragment(fragment)
                typedActivity.currentMode = typedActivity.modeAd
            }
        }
    }
}
