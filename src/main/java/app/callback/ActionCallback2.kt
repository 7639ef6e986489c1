/*
 * Runs one of fifteen UI actions picked by caseIndex: cases 0 to 13, and the else branch for any
 * other index. Each case casts target to the type it expects, so the index and the target type
 * must be paired by whoever builds the callback; a mismatch throws ClassCastException when apply
 * runs. Some cases hand control to further callbacks: case 6 passes ActionCallback(0, ...) to a
 * rewarded ad, case 7 passes DispatchHandler(ref, 5) to the delete window, and case 9 passes
 * DialogCallback(ref, 9) to an ad. The else branch is reached with index 14 built by
 * DialogCallback's permission request.
 */
package app.callback

import actionlog.ActionLog
import actionlog.AppPrefs
import actionlog.NavigationUtils
import actionlog.UiUtils
import app.ads.AdManager
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.telratia.ActionCallback
import app.telratia.AntiFragment
import app.list.AppFragment
import app.applock.ui.AppUsageMonitor
import app.applock.ui.LockPagerFragment
import app.clean.ActivityStyles
import com.rallalia.babi.app.Five.AboutActivity
import com.rallalia.babi.app.Five.AuthorityActivity
import com.clit.mana.R
import com.hjq.permissions.XXPermissions
import app.compresspic.ScanCompressFragment
import app.compresspic.ScanFragment
import dialog.BaseDialogFragment
import dialog.DeleteWindow
import dialog.NotificationDialog
import dialog.TlTermsDialog
import dialog.UnlockWindow
import events.CommonEvents
import app.network2.DialogEvents
import app.network2.EventParams
import events.LockEvents
import events.NoticeEvents
import app.largefile.LargeFileFragment
import callback.Callback
import noti.clean.NotiCleanFragment
import app.three.BabiBaseAlActivity as BaseAlActivity
import java.lang.ref.WeakReference

/**
 * Runs the action selected by [caseIndex] on [target].
 */
class ActionCallback2(@JvmField val target: Any, @JvmField val caseIndex: Int) : Callback<Any?> {

    /**
     * Only case 6 reads value, and it requires a String there; every other case ignores it.
     */
    override fun apply(value: Any?) {
        when (caseIndex) {
            0 -> {
                val ref = (target as AboutActivity)
                ref.finish()
            }

            1 -> {
                val ref = (target as AuthorityActivity)
                // Re-checked on every call, so the storage row is hidden once access exists and
                // shown again if it is revoked; the granted event is logged on every call that
                // finds the permission held.
                val hasPermission = XXPermissions.isGranted(ref, "android.permission.MANAGE_EXTERNAL_STORAGE")
                ref.b.autRlStorage.visibility = if (!hasPermission) View.VISIBLE else View.GONE
                if (hasPermission) {
                    ActionLog.logAction(CommonEvents.STORAGE_GRANTED)
                }
            }

            2 -> {
                val ref = (target as UnlockWindow)
                ref.dismissSafely()
            }

            3 -> {
                val ref = (target as NotificationDialog)
                ActionLog.logAction(NoticeEvents.NOTIFICATION_DIALOG_CONFIRM)
                // The listener gets true before the dialog is dismissed.
                ref.onResult?.apply(true)
                ref.dismissSafely()
            }

            4 -> {
                val ref = (target as TlTermsDialog)
                ActionLog.logAction(CommonEvents.TERMS_CONFIRM, EventParams.TYPE to "2")
                ref.dismissSafely()
            }

            5 -> {
                val ref = (target as BaseAlActivity)
                ref.onBackPressed()
            }

            6 -> {
                val ref = (target as AntiFragment)
                (value as String)
                // value is the removed package name. Only the first result with that package is removed.
                // With no match, nothing changes and no ad is shown.
                val resultItem = ref.model.results.find { it.packageName == value }
                if (resultItem != null) {
                    ref.model.results.remove(resultItem)
                    ref.list.adapter?.notifyDataSetChanged()
                    // The count text is rebuilt from the shrunken list, e.g. 3 results become 2
                    // after one removal.
                    ref.totalText.text =
                        UiUtils.getString(R.string.issue_count, ref.model.results.size.toString())

                    // Shown only after a row was actually removed; the follow-up callback receives
                    // the fragment and the removed item.
                    AdManager.showRewardedAd(
                        "25",
                        ref.activity,
                        ActionCallback(0, ref, resultItem)
                    )
                }
            }

            7 -> {
                val ref = (target as AppFragment)
                ActionLog.logAction(DialogEvents.DELETE_WINDOW_SHOW)
                DeleteWindow().run {
                    // The selected count is set before the window is shown, and the window's
                    // result is routed to DispatchHandler with index 5.
                    count = ref.selectedCount
                    BaseDialogFragment.showDialog(this, ref.activity, R.layout.window_del_a, false, false, DispatchHandler(ref, 5))
                }
            }

            8 -> {
                val ref = (target as ScanCompressFragment)
                // Nothing happens while pendingResult is null. Example: checked pictures of 1000
                // and 500 bytes sum to 1500, and 1500 * 0.6 gives 900, which is formatted and
                // delivered.
                ref.pendingResult?.let { result ->
                    val size = ref.model.pics.filter { it.checked }.sumOf { it.size }
                    // 60% of the checked pictures' total size
                    val my = (size * 0.6).toLong()
                    result.apply(NavigationUtils.formatSizeParts(2, my))
                }
            }

            9 -> {
                val ref = (target as ScanFragment)
                // After the ad, DialogCallback case 9 invokes the fragment's finishCallback.
                AdManager.showRewardedAd("32", ref.activity, DialogCallback(ref, 9))
            }

            10 -> {
                val ref = (target as LargeFileFragment)
                ActionLog.logAction(DialogEvents.LARGE_FILE_CONFIRM)
                ref.itemAdapter?.apply(Unit)
            }

            11 -> {
                val ref = (target as LockPagerFragment)
                val tabs = ref.tabs
                // The second tab exists only with at least two tabs; with no cached record its
                // label stays unchanged. Example: 4 locked packages give "(4)".
                if (tabs.size >= 2) {
                    AppPrefs.getAlRecordCached()?.let { set ->
                        tabs[1].setText(UiUtils.getString(R.string.al_tab_lock_count, "(${set.packages.size})"))
                    }
                }
            }

            12 -> {
                val view = (target as View)
                ActionLog.logAction(LockEvents.UNLOCK_OVERLAY_CLICK, EventParams.TYPE to "1")
                // The overlay is removed before the app-lock key is reported.
                AppUsageMonitor.removeOverlay(view)
                AppUsageMonitor.reportPackage(ActivityStyles.APP_LOCK.key)
            }

            13 -> {
                val ref = (target as NotiCleanFragment)
                // A null, destroyed or finishing activity skips loading, so the model is never
                // given a dead activity.
                ref.activity?.takeIf { !it.isDestroyed && !it.isFinishing }?.run {
                    ref.model.loadItems(this)
                }
            }

            else -> {
                // The cast is unchecked, so a WeakReference of another element type only fails
                // later, when get() is used.
                val ref = (target as WeakReference<FragmentActivity>)
                // Storage access was granted from the junk-clean row: the clean screen opens. With
                // a cleared reference nothing starts and finish is skipped.
                NavigationUtils.startBabiActivity(ref.get())
                ref.get()?.finish()
            }
        }
    }

}
