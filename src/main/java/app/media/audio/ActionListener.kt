/*
 * Routes one callback value to one of three screen actions picked by kind, with target and extra
 * holding the objects that action needs. Kind 0 opens the audio result fragment with a summary
 * triple, kind 1 shows an interstitial and opens a large-file list fragment, and every other kind
 * flips a tracked-apps sound flag. Each branch casts target and extra to the types it expects, so
 * they must match the kind.
 */
package app.media.audio

import actionlog.ActionLog
import actionlog.AppPrefs
import actionlog.UiUtils
import app.ads.AdManager
import app.ads.AdManager2
import callback.Callback
import app.clean.ActivityStyles
import app.largefile.LargeFileFragment
import app.network2.AnalyticsEvents
import app.network2.EventParams
import com.rallalia.babi.app.three.audio.AudioActivity
import com.rallalia.babi.app.three.large_file.LargeFileActivity
import com.rallalia.babi.app.three.lock.AlSetActivity
import com.clit.mana.R
import notify.trigger.TrackedApps

class ActionListener(
    private val kind: Int,
    private val target: Any?,
    private val extra: Any?
) : Callback<Any> {
    override fun apply(value: Any) {
        when (kind) {
            0 -> {
                val activity = target as AudioActivity
                val params = extra as Triple<String, String, String>
                val confirmed = value as Boolean

                // Only a confirmed result is logged; the fragment switch below happens either way.
                if (confirmed) {
                    ActionLog.logAction(AnalyticsEvents.resultEnter, EventParams.type to ActivityStyles.AUDIO.key)
                }
                activity.binding.bar.bar.text = ""

                val type = ActivityStyles.AUDIO.key
                val fragment = activity.resultFragment
                fragment.styleKey = type
                fragment.summary = params
                activity.replaceFragment(fragment)
                activity.currentMode = activity.modeAd
            }
            1 -> {
                val activity = target as LargeFileActivity
                val fragment = extra as LargeFileFragment
                val confirmed = value as Boolean

                if (confirmed) {
                    AdManager2.increaseScanCount()
                    ActionLog.logAction(AnalyticsEvents.listEnter, EventParams.type to ActivityStyles.LARGE_FILE.key)
                }
                AdManager.showInterstitial(activity, "21")
                activity.replaceFragment(fragment)
            }
            else -> {
                // A null tracked record leaves everything unchanged, but extra is still cast
                // first, so it must be an AlSetActivity even then.
                val tracked = target as TrackedApps?
                val activity = extra as AlSetActivity

                if (tracked != null) {
                    tracked.sound = !tracked.sound
                    // The flipped flag is saved before the switch image is set, so the image
                    // matches the stored value.
                    AppPrefs.saveAlRecord()
                    if (tracked.sound) {
                        UiUtils.setImageRes(activity.binding.alSetNewlySwitch, R.drawable.al_set_switch_on)
                    } else {
                        UiUtils.setImageRes(activity.binding.alSetNewlySwitch, R.drawable.al_set_switch_off)
                    }
                }
            }
        }
    }
}
