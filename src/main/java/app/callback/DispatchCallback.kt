/*
 * Dispatches by kind like ActionCallback3, but as a Callback<Any>, and some branches read the
 * parameter as Boolean or String instead of Unit. Kind 7 polls with the "eight" animation until
 * the step is ready. It then plays "six", which hands off to ActionCallback3 kind 9 to cancel the
 * notification and show a rewarded ad. Kind 2 confirms a deletion: it either opens the system
 * uninstall screen or goes to the ad flow, and closes the dialog in both cases. Any kind without
 * its own branch reaches the PhotoActivity case.
 */
package app.callback

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.applock.ui.LockedAppsFragment
import app.ads.AdManager
import app.ads.AdManager2
import app.clean.ActivityStyles
import app.gallery.PhotoAlbumFragment
import app.network2.EncodedStringTableE
import app.network2.EncodedStringTableJ
import app.network2.EventNames
import app.three.AnimationFragment
import app.three.BabiBaseAlActivity
import actionlog.ActionLog
import actionlog.AppInfoUtil
import actionlog.NavigationUtils
import actionlog.UiUtils
import com.rallalia.babi.app.Five.AuthorityActivity
import com.rallalia.babi.app.one.LauncherActivity
import com.rallalia.babi.app.three.compres_pic.CompressPicActivity
import com.rallalia.babi.app.three.noti_clean.NotiCleanSetActivity
import com.rallalia.babi.app.three.photo.PhotoActivity
import dialog.ConfirmWindow
import dialog.DeleteConfirmDialog
import dialog.UsageDialog
import callback.Callback
import noti.clean.ListEvents
import noti.clean.SettingsStep

/**
 * Shared callback that runs the action selected by [kind] on [owner].
 */
class DispatchCallback(
    val owner: Any,
    val kind: Int
) : Callback<Any> {

    override fun apply(param: Any) {
        when (kind) {
            0 -> {
                val receiver = owner as AuthorityActivity
                val data = param as Unit
                AuthorityActivity.DEFAULT_STATE
                ActionLog.logAction(
                    EncodedStringTableE.text14,
                    EncodedStringTableJ.text13 to ActivityStyles.styleE.value
                )
                // The dialog reports its outcome through ResultCallback kind 0 on the same
                // activity.
                UsageDialog().display(receiver, ResultCallback(receiver, 0))
            }
            1 -> {
                val receiver = owner as ConfirmWindow
                val data = param as Unit
                ConfirmWindow.FLAG_NONE
                receiver.dismissSafely()
            }
            2 -> {
                val receiver = owner as DeleteConfirmDialog
                val data = param as Unit
                DeleteConfirmDialog.FLAGS4
                val eventName = EncodedStringTableE.text9
                ActionLog.logAction(eventName)
                val packageName = receiver.model?.packageName ?: ""
                var activity: FragmentActivity? = null
                // Uninstall the app if it is still there, otherwise go on through the ad flow
                if (AppInfoUtil.isPackageInstalled(packageName)) {
                    // If no activity is available, no uninstall screen opens, but the dialog is
                    // still dismissed below.
                    activity = receiver.activityRef?.get()
                    val targetPackage = receiver.model?.packageName ?: ""
                    if (activity != null) {
                        val intent = android.content.Intent(android.content.Intent.ACTION_DELETE)
                        // ACTION_DELETE with a package: URI asks the system to uninstall that
                        // package.
                        intent.data = android.net.Uri.parse("package:$targetPackage")
                        activity.startActivity(intent)
                    }
                } else {
                    activity = receiver.activityRef?.get()
                    // After the ad, the flow continues in ActionCallback4 kind 3 on this dialog.
                    AdManager.showRewardedAd("25", activity, ActionCallback4(receiver, 3))
                }
                // The dialog is dismissed in both branches, after the uninstall screen or the ad
                // has been started.
                receiver.dismissSafely()
            }
            3 -> {
                val receiver = owner as LauncherActivity
                val data = param as Unit
                LauncherActivity.INITIAL_VALUE
                receiver.pendingNavigations = 1
                val handler = NavigationUtils.mainHandler
                NavigationUtils.startWebActivity(0, receiver)
            }
            4 -> {
                val receiver = owner as BabiBaseAlActivity
                val data = param as Boolean
                BabiBaseAlActivity.DEFAULT_STATE
                if (data) {
                    val scanCount = AdManager2.scanCount
                }
                // The activity finishes whatever the Boolean is.
                receiver.finish()
            }
            5 -> {
                val receiver = owner as CompressPicActivity
                val data = param as String
                CompressPicActivity.DEFAULT_PAGE
                val titleView = receiver.binding.bar.bar
                val titleRes = com.clit.mana.R.string.comp_pic_title_preview
                val formatArgs = arrayOf<Any>()
                // The parameter is appended to the formatted title with no separator in between.
                titleView.text = UiUtils.getFormattedString(titleRes, *formatArgs) + data
            }
            6 -> {
                val receiver = owner as LockedAppsFragment
                val data = param as Boolean
                LockedAppsFragment.DEFAULT_VALUE
                // GONE removes the spacer from the layout completely rather than only hiding it.
                receiver.spaceBottom.visibility = if (data) View.VISIBLE else View.GONE
            }
            7 -> {
                val receiver = owner as SettingsStep
                val data = param as Unit
                SettingsStep.DEFAULT_FLAG
                // This check uses at least 3000 ms, while ActionCallback3 needs more than 4000 ms.
                // A gap of exactly 3000 ms with the data loaded passes.
                val ready = receiver.dataLoaded && Math.abs(
                    System.currentTimeMillis() - receiver.startTime
                ) >= 3000L
                if (ready) {
                    ActionLog.logAction(ListEvents.listEventJ)
                    ActionLog.logAction(
                        EventNames.eventL,
                        EncodedStringTableJ.text13 to ActivityStyles.styleJ.value
                    )
                    // The order view is hidden before "six" plays. When that animation ends,
                    // ActionCallback3 kind 9 runs.
                    receiver.order.visibility = View.GONE
                    AnimationFragment.loadAnimation(
                        receiver.animation,
                        "six",
                        ActionCallback3(receiver, 9)
                    )
                } else {
                    // Not ready yet: play the waiting animation and check again afterwards
                    AnimationFragment.loadAnimation(
                        receiver.animation,
                        "eight",
                        DispatchCallback(receiver, 7)
                    )
                }
            }
            8 -> {
                val receiver = owner as NotiCleanSetActivity
                val data = param as Unit
                NotiCleanSetActivity.NONE
                receiver.finish()
            }
            else -> {
                val receiver = owner as PhotoActivity
                val data = param as Boolean
                if (data) {
                    // The scan count grows and the event is logged only when the parameter is
                    // true. The fragment is prepared either way.
                    AdManager2.increaseScanCount()
                    ActionLog.logAction(
                        EventNames.eventJ,
                        EncodedStringTableJ.text13 to ActivityStyles.styleG.value
                    )
                }
                val dialog = receiver.dialogLazy.value as PhotoAlbumFragment
                receiver.prepareFragment(dialog)
                // The mode changes only after the album fragment has been prepared.
                receiver.currentMode = receiver.modeFinish
            }
        }
    }
}
