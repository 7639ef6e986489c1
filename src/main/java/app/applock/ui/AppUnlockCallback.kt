/*
 * Runs after the unlock window completes. It removes the row's package from the cached lock
 * record, saves it, rebuilds the fragment's list, notifies onDone and then requests a rewarded ad.
 * When no record is cached, only the log and the ad request run.
 */
package app.applock.ui

import actionlog.ActionLog
import actionlog.AppPrefs
import app.ads.AdManager
import app.ads.AdManager2
import app.ads4.AdCloseCallback
import callback.Callback
import app.network2.AnalyticsEvents

class AppUnlockCallback(
    private val fragment: AppLockListFragment,
    private val position: Int
) : Callback<Any?> {
    override fun apply(o: Any?) {
        o as Boolean
        fragment.apply {
            AppPrefs.getAlRecordCached()?.run {
                packages.remove(model.installedApps[position].packageName)
                ActionLog.logAction(AnalyticsEvents.appUnlocked)
                AppPrefs.saveAlRecord()
                initList()
                onDone?.apply(Unit)
            }
        }
        AppPrefs.logTagged("unlock_obs","cur:${AdManager2.reloadCount}")
        AdManager.showRewardedAd("50", fragment.activity, AdCloseCallback(2))
    }
}
