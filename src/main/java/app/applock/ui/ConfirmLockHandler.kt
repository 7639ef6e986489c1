/*
 * Handles a lock confirmation by logging the confirm event and storing the package in the tracked
 * record. It then calls AppUsageMonitor in a fixed order, so the overlay is removed before
 * monitoring is started.
 */
package app.applock.ui

import actionlog.ActionLog
import actionlog.AppPrefs
import android.view.View
import app.clean.ActivityStyles
import app.network2.AnalyticsEvents
import app.network2.EncodedStringTableJ
import callback.Callback
import notify.trigger.TrackedApps

/**
 * Adds the package to the locked list, removes the overlay and restarts monitoring.
 */
class ConfirmLockHandler(
    private val lockInfo: TrackedApps?,
    private val packageName: String,
    private val view: View
) : Callback<Unit> {

    override fun apply(arg: Unit) {
        ActionLog.logAction(AnalyticsEvents.lockConfirm, Pair(EncodedStringTableJ.text13, "2"))
        // With no record nothing is saved, but the overlay is still removed and monitoring is
        // still attempted.
        if (lockInfo != null) {
            lockInfo.addPackage(packageName)
            AppPrefs.saveAlRecord()
        }

        AppUsageMonitor.removeOverlay(view)
        AppUsageMonitor.reportPackage(ActivityStyles.appLock.value)
        AppUsageMonitor.startMonitoring()
    }
}
