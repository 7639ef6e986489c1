/*
 * Responds to a tap on a row's lock icon in the app list. Without both usage-access and overlay
 * permission, it shows the permission guide window, whose completion locks the app through
 * ActionCallback kind 1. With both permissions, a locked app opens the unlock window handled by
 * AppUnlockCallback, and an unlocked app is added to the lock record and a rewarded ad is
 * requested.
 */
package app.applock.ui

import actionlog.UiUtils
import actionlog.AppPrefs
import app.ads.AdManager
import app.ads.AdManager2
import app.ads4.AdLoadCallback
import dialog.BaseDialogFragment
import dialog.PermissionGuideWindow
import dialog.UnlockWindow
import callback.Callback
import com.clit.mana.R
import com.hjq.permissions.XXPermissions

class AppLockClickListener(
    private val fragment: AppLockListFragment,
    private val position: Int
) : Callback<Any?> {
    override fun apply(o: Any?) {
        o as Unit
        val context = UiUtils.application
        // A null application context counts as not granted, and the result is true only when both
        // permissions are granted.
        val granted = if (context == null) false else XXPermissions.isGranted(
            context,
            *arrayOf("android.permission.PACKAGE_USAGE_STATS", "android.permission.SYSTEM_ALERT_WINDOW")
        )
        if (granted) {
            // A missing cached record or package list counts as not locked, so the tap takes the
            // locking branch.
            val isLocked = AppPrefs.getAlRecordCached()?.packages
                ?.contains(fragment.model.installedApps[position].packageName) == true
            if (isLocked) {
                BaseDialogFragment.showDialog(
                    UnlockWindow().apply {
                        this.info = fragment.model.installedApps[position]
                    },
                    fragment.activity,
                    R.layout.window_al_unblock,
                    cancellable = false,
                    showCloseImg = true,
                    onDone = AppUnlockCallback(fragment, position)
                )
            } else {
                // Nothing is locked when no record is cached, but the log and ad request below
                // still run.
                AppPrefs.getAlRecordCached()?.let {
                    it.addPackage(fragment.model.installedApps[position].packageName)
                    fragment.list.adapter?.notifyItemChanged(position)
                    AppPrefs.saveAlRecord()
                    AppUsageMonitor.startMonitoring()
                    fragment.onDone?.apply(Unit)
                }
                AppPrefs.logTagged("lock_obs","cur:${AdManager2.pendingCount}")
                AdManager.showRewardedAd("49", fragment.activity, AdLoadCallback(1))
            }
        } else {
            BaseDialogFragment.showDialog(
                PermissionGuideWindow(),
                fragment.activity,
                R.layout.window_al_perm,
                cancellable = false,
                showCloseImg = false,
                onDone = ActionCallback(fragment, position, 1)
            )
        }
    }
}
