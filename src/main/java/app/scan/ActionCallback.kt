package app.scan

import actionlog.ActionLog
import actionlog.AppPrefs
import actionlog.UiUtils
import app.applock.ui.AppUsageMonitor
import app.clean.ActivityStyles
import app.network2.AnalyticsEvents
import app.network2.EventParams
import callback.Callback
import com.clit.mana.R
import com.rallalia.babi.app.three.large_file.LargeFileActivity
import com.rallalia.babi.app.three.lock.AlSetActivity
import com.rallalia.babi.app.three.video.VideoActivity
import app.video.ScanFragment as VideoScanFragment
import notify.trigger.TrackedApps

/**
 * kind picks the branch and fixes the types of target and extra. Kind 1: the rewarded ad after a
 * large-file removal closed, the result screen shows the removed size. Kind 2: AlSetActivity's lock
 * switch.
 */
class ActionCallback(
    private val kind: Int,
    private val target: Any?,
    private val extra: Any?
) : Callback<Any?> {
    override fun apply(value: Any?) {
        when (kind) {
            1 -> {
                val activity = target as LargeFileActivity
                val params = extra as Triple<String, String, String>
                val confirmed = value as Boolean
                if (confirmed) {
                    ActionLog.logAction(AnalyticsEvents.resultEnter, EventParams.type to ActivityStyles.LARGE_FILE.key)
                }
                activity.binding.bar.bar.text = ""
                val fragment = activity.viewHelper
                fragment.styleKey = ActivityStyles.LARGE_FILE.key
                fragment.summary = params
                activity.replaceFragment(fragment)
                activity.currentMode = activity.modeAd
            }
            3 -> {
                // VideoActivity: the delete window was confirmed, so the removal screen runs.
                val activity = target as VideoActivity
                activity.prepareFragment(extra as VideoScanFragment)
                activity.currentMode = activity.modeCleaning
            }
            else -> {
                val tracked = target as TrackedApps?
                val activity = extra as AlSetActivity
                if (tracked != null) {
                    tracked.enabled = !tracked.enabled
                    AppPrefs.saveAlRecord()
                    if (tracked.enabled) {
                        UiUtils.setImageRes(activity.binding.alSetLockSwitch, R.drawable.al_set_switch_on)
                        AppUsageMonitor.startMonitoring()
                    } else {
                        // The running monitor reads the same record and stops on its next tick.
                        UiUtils.setImageRes(activity.binding.alSetLockSwitch, R.drawable.al_set_switch_off)
                    }
                }
            }
        }
    }
}
