/*
 * Runs one of several screen or dialog actions, picked by kind. Each branch casts the stored owner
 * to the one class that action expects and reads the parameter as Unit, so a mismatched owner or a
 * null or non-Unit parameter makes the cast throw. Several branches poll: if a screen has not
 * waited long enough or loaded its data, they play an animation and pass a new ActionCallback3
 * with the same owner and kind as its completion callback, so apply runs again when the animation
 * ends. Other branches pass the flow on to dialogs, rewarded ads or navigation through
 * ActionHandler and ActionCallback4. Any kind with no branch of its own, including 6, reaches the
 * final PhotoScanFragment case.
 */
package app.callback

import android.app.NotificationManager
import app.ads.AdManager
import app.clean.ActivityStyles
import app.gallery.PhotoScanFragment
import app.largefile.ScanFragment
import app.list.AppListFragment
import app.network2.EncodedStringTableE
import app.network2.EncodedStringTableJ
import app.network2.EventNames
import app.three.AnimationFragment
import actionlog.ActionLog
import actionlog.NavigationUtils
import actionlog.UiUtils
import com.rallalia.babi.app.Five.AuthorityActivity
import com.rallalia.babi.app.four.SuActivity
import com.rallalia.babi.app.one.LauncherActivity
import com.rallalia.babi.app.three.compres_pic.CompressPicActivity
import com.rallalia.babi.app.three.noti_clean.NotiCleanSetActivity
import com.clit.mana.R
import com.hjq.permissions.XXPermissions
import dialog.BaseDialogFragment
import dialog.DeleteConfirmDialog
import dialog.DeleteWindow
import dialog.NotificationDialog
import callback.Callback
import noti.clean.ListEvents
import noti.clean.NotiCleanPrefs
import noti.clean.SettingsStep

/**
 * Shared callback that runs the action selected by [kind] on [owner].
 */
class ActionCallback3(val owner: Any, val kind: Int) : Callback<Any?> {

    override fun apply(param: Any?) {
        when (kind) {
            0 -> {
                val receiver = owner as AuthorityActivity
                val data = param as Unit
                AuthorityActivity.DEFAULT_STATE
                ActionLog.logAction(EncodedStringTableE.text18)
                // The dialog's result comes back through ActionHandler kind 0 on the same
                // activity, not through this callback.
                BaseDialogFragment.showDialog(
                    NotificationDialog(),
                    receiver,
                    R.layout.window_notify,
                    false,
                    true,
                    ActionHandler(receiver, 0)
                )
            }
            1 -> {
                val receiver = owner as SuActivity
                val data = param as Unit
                SuActivity.NO_VALUE
                receiver.finish()
            }
            2 -> {
                val receiver = owner as DeleteWindow
                val data = param as Unit
                DeleteWindow.FLAG_NONE
                // The registered result callback, if there is one, gets true before the window
                // closes, so it runs while the window is still shown.
                receiver.onResult?.apply(true)
                receiver.dismissSafely()
            }
            3 -> {
                val receiver = owner as DeleteConfirmDialog
                val data = param as Unit
                DeleteConfirmDialog.FLAGS4
                receiver.dismissSafely()
            }
            4 -> {
                val receiver = owner as LauncherActivity
                val data = param as Unit
                LauncherActivity.INITIAL_VALUE
                // The counter is set to 1 just before the navigation starts. DispatchCallback kind
                // 3 does the same but passes 0 as the first argument.
                receiver.pendingNavigations = 1
                val handler = NavigationUtils.mainHandler
                NavigationUtils.startWebActivity(1, receiver)
            }
            5 -> {
                val receiver = owner as AppListFragment
                val data = param as Unit
                AppListFragment.DEFAULT_VALUE
                // The wait is at least 3000 ms, measured as an absolute difference. For example,
                // with startTime 10,000 and now 12,500 the gap is 2,500, so the animation plays
                // again.
                val waitedLongEnough = Math.abs(System.currentTimeMillis() - receiver.startTime) >= 3000L
                if (waitedLongEnough) {
                    val callback = receiver.sizeCallback
                    if (callback != null) {
                        val handler = NavigationUtils.mainHandler
                        // Uninstalled apps have left apps; the found list still holds them.
                        val apps = receiver.model.listLiveData.value.orEmpty()
                        // Total size of the apps that are both selected and checked
                        val selectedApps = apps.filter { it.selected && it.checked }
                        // The sum of an empty selection is 0, so the callback still gets formatted
                        // parts for zero bytes.
                        val totalSize = selectedApps.map { it.size }.sum()
                        val sizeParts = NavigationUtils.formatSizeParts(2, totalSize)
                        callback.apply(sizeParts)
                    }
                } else {
                    // Each replay of "two" schedules this same check again, so the loop ends only
                    // when the 3000 ms have passed.
                    AnimationFragment.loadAnimation(
                        receiver.animation,
                        "two",
                        ActionCallback3(receiver, 5)
                    )
                }
            }
            7 -> {
                val receiver = owner as CompressPicActivity
                val data = param as Unit
                CompressPicActivity.DEFAULT_PAGE
                receiver.prepareFragment(receiver.settingsPage)
                // The settings page is prepared before the mode changes.
                receiver.currentMode = receiver.modeEleven
            }
            8 -> {
                val receiver = owner as ScanFragment
                val data = param as Unit
                ScanFragment.DEFAULT_FLAG
                // Both conditions must hold, and the gap must be strictly over 4000 ms. Data
                // loaded at 3,900 ms still replays "one", and a gap of exactly 4000 ms is not
                // enough.
                val ready = receiver.dataLoaded && Math.abs(
                    System.currentTimeMillis() - receiver.startTime
                ) > 4000L
                if (ready) {
                    ActionLog.logAction(
                        EventNames.eventH,
                        EncodedStringTableJ.text13 to ActivityStyles.styleD.value
                    )
                    val cb = receiver.scanCallback
                    if (cb != null) cb.apply(Unit)
                } else {
                    AnimationFragment.loadAnimation(
                        receiver.animation,
                        "one",
                        ActionCallback3(receiver, 8)
                    )
                }
            }
            9 -> {
                val receiver = owner as SettingsStep
                val data = param as Unit
                SettingsStep.DEFAULT_FLAG
                // The notification is cancelled only when the application exists and the
                // notification permission is granted.
                val application = UiUtils.application
                // Remove the pending notification before continuing
                if (application != null && XXPermissions.isGranted(application, "android.permission.POST_NOTIFICATIONS")) {
                    (UiUtils.application?.getSystemService(android.content.Context.NOTIFICATION_SERVICE)
                            as NotificationManager).cancel(1300)
                }
                // The event log and the rewarded ad run even when the cancel was skipped.
                ActionLog.logAction(
                    EventNames.eventK,
                    EncodedStringTableJ.text13 to ActivityStyles.styleJ.value
                )
                // The flow continues after the ad in ActionCallback4 kind 11 on this same step.
                AdManager.showRewardedAd(
                    "29",
                    receiver.activity,
                    ActionCallback4(receiver, 11)
                )
            }
            10 -> {
                val receiver = owner as NotiCleanSetActivity
                val data = param as Unit
                NotiCleanSetActivity.NONE
                // This writes the opposite of the current state. The icon is then chosen by
                // reading the feature state again rather than from enabled.
                // SharedPreferences.apply updates memory at once, so that read already sees the
                // new value.
                val enabled = !NotiCleanPrefs.isFeatureEnabled()
                NotiCleanPrefs.sp.edit().putBoolean(NotiCleanPrefs.KEY_STATE_PREFIX, enabled).apply()
                if (NotiCleanPrefs.isFeatureEnabled()) {
                    UiUtils.setImageRes(
                        receiver.binding.notiCleanSetSwitchSwitch,
                        R.drawable.al_set_switch_on
                    )
                } else {
                    // An event is logged only when the switch ends up off.
                    ActionLog.logAction(ListEvents.listEventI)
                    UiUtils.setImageRes(
                        receiver.binding.notiCleanSetSwitchSwitch,
                        R.drawable.al_set_switch_off
                    )
                }
            }
            else -> {
                val receiver = owner as PhotoScanFragment
                val data = param as Unit
                PhotoScanFragment.DEFAULT_FLAG
                val ready = receiver.dataLoaded && Math.abs(
                    System.currentTimeMillis() - receiver.startTime
                ) > 4000L
                if (ready) {
                    ActionLog.logAction(
                        EventNames.eventH,
                        EncodedStringTableJ.text13 to ActivityStyles.styleG.value
                    )
                    val cb = receiver.scanCallback
                    if (cb != null) cb.apply(Unit)
                } else {
                    // When it is not ready, this branch reloads the data instead of replaying an
                    // animation, so it does not poll itself.
                    receiver.reloadData()
                }
            }
        }
    }
}
