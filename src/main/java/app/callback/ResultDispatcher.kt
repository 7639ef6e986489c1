/*
 * Dispatches a callback result to one screen, dialog or fragment action, selected by the `kind`
 * fixed at construction. Each branch casts `target` to the class it drives and checks or reads
 * `result`, then changes UI state, shows an ad or dialog, or forwards data to another callback.
 * Scan branches poll by replaying an animation with a new dispatcher of the same kind until their
 * finish condition holds. Other branches hand work on to `ActionDispatcher`, `ResultListener` or
 * `PermissionChainAction`, which carry the flow into the next step.
 */
package app.callback

import app.network2.EventNames
import analytics.ParamNames
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.three.AnimationFragment.Companion.loadAnimation
import app.ads.AdManager
import app.telratia.ScanFragment
import app.applock.ui.AppLockListFragment
import app.compresspic.CompressPicFragment
import app.gallery.ScanFragment as GalleryScanFragment
import app.media.audio.ResultListener
import com.alex.max.R
import com.rallalia.babi.app.Five.AuthorityActivity
import com.rallalia.babi.app.Five.PlayVideoActivity
import com.rallalia.babi.app.one.LauncherActivity
import com.rallalia.babi.app.three.lock.AlSetActivity
import com.rallalia.babi.app.three.noti_clean.NotiCleanActivity
import com.rallalia.babi.app.three.noti_clean.NotiCleanSetActivity
import com.rallalia.babi.app.three.video.VideoActivity
import com.hjq.permissions.XXPermissions
import dialog.DeleteItemWindow
import dialog.DeleteSuccessDialog
import dialog.TlFailDialog
import dialog.UsageDialog
import callback.Callback
import java.lang.ref.WeakReference
import kotlin.math.abs
import tool.Tool
import actionlog.ActionLog
import actionlog.PermissionChainAction
import actionlog.UiUtils
import actionlog.NavigationUtils.formatSizeParts
import actionlog.NavigationUtils.postDelayedWithActivity
import actionlog.NavigationUtils.startAntiActivity

/**
 * A mismatched `target` and `kind` fails at the branch's cast with ClassCastException.
 */
class ResultDispatcher(
    val target: Any,
    val kind: Int
) : Callback<Any?> {

    override fun apply(result: Any?) {
        when (kind) {

            0 -> {
                val activity = target as AuthorityActivity
                // Only a positive count posts the delayed message, built by inserting the app name
                // into `noti_clean_start_desc2`; a count of zero or below does nothing.
                if (result as Int > 0) {
                    postDelayedWithActivity(
                        activity,
                        UiUtils.getFormattedString(
                            com.clit.mana.R.string.noti_clean_start_desc2,
                            UiUtils.getFormattedString(R.string.app_name)
                        )
                    )
                }
            }

            1 -> {
                val activity = target as PlayVideoActivity
                result as Unit
                // Toggles playback. Pausing first stores `currentPosition`, and resuming seeks
                // back to it before starting. Example: pausing at 12000 ms later resumes with
                // `seekTo(12000)`. The `paused` flag and play icon follow the new state.
                if (activity.bind.video.isPlaying) {
                    activity.position = activity.bind.video.currentPosition
                    activity.bind.video.pause()
                    activity.paused = true
                    UiUtils.setImageRes(activity.bind.audioPlay, com.clit.mana.R.drawable.music_start_black)
                } else {
                    activity.bind.video.seekTo(activity.position)
                    activity.bind.video.start()
                    activity.paused = false
                    UiUtils.setImageRes(activity.bind.audioPlay, com.clit.mana.R.drawable.music_pause_black)
                }
            }

            2 -> {
                val deleteItemWindow = target as DeleteItemWindow
                result as Unit
                deleteItemWindow.dismissDialog()
            }

            3 -> {
                val deleteSuccessDialog = target as DeleteSuccessDialog
                result as Unit
                deleteSuccessDialog.onResult?.apply(true)
                deleteSuccessDialog.dismissDialog()
            }

            4 -> {
                val activity = target as LauncherActivity
                result as Boolean
                // `adInitDone` is set in every case, before the ad decision.
                activity.adInitDone = true
                if (!activity.splashAdShown) {
                    if (AdManager.hasCachedAd()) {
                        // `splashAdShown` is set before showing, so a second call skips the ad.
                        // The `return` leaves navigation to `ActionDispatcher` kind 4 after the
                        // ad.
                        activity.splashAdShown = true
                        AdManager.showAdInLayout(
                            activity.splashAdPlace,
                            activity,
                            activity.b.layoutSplashAd,
                            ActionDispatcher(activity, 4)
                        )
                        return
                    }
                }
                activity.navigateNext()
            }

            5 -> {
                val scanFragment = target as ScanFragment
                result as Unit
                // There are three outcomes. If the scan never started, scanning stops and a
                // network failure dialog is shown. If the fragment is resumed and more than 4000
                // ms have passed since `startTime`, the result is logged and `onFinish` gets true.
                // Otherwise animation "five" replays and this check runs again.
                if (!scanFragment.hasStarted) {
                    scanFragment.model.scanning = false
                    TlFailDialog().apply {
                        showSecondary = true
                        messageRes = com.clit.mana.R.string.req_tl_net_desc
                    }.display(scanFragment.activity, ActionDispatcher(scanFragment, 5))
                } else if (scanFragment.resumed && abs(System.currentTimeMillis() - scanFragment.startTime) > 4000L) {
                    scanFragment.model.scanning = false
                    ActionLog.logAction(
                        EventNames.toolResult,
                        ParamNames.type to Tool.ANTI_SCAN.code
                    )
                    scanFragment.onFinish?.apply(true)
                } else {
                    loadAnimation(scanFragment.animation, "five", ResultDispatcher(scanFragment, 5))
                }
            }

            6 -> {
                val compressPicFragment = target as CompressPicFragment
                result as Unit
                // All album items are flattened and only the selected ones are passed on; an empty
                // list is sent if none are selected, and nothing is sent if `photosCallback` is
                // null.
                compressPicFragment.photosCallback?.apply(compressPicFragment.albums
                    .flatMap { it.items }
                    .filter { item2 ->
                        item2.isSelected
                    })
            }

            7 -> {
                val appLockListFragment = target as AppLockListFragment
                // A true result shows the bottom spacer, and false removes it from layout.
                appLockListFragment.spaceBottom.visibility =
                    if (result as Boolean) View.VISIBLE else View.GONE
            }

            8 -> {
                val alSetActivity = target as AlSetActivity
                // `result` is not read, so any value triggers the back action.
                alSetActivity.onBackPressed()
            }

            9 -> {
                val notiCleanActivity = target as NotiCleanActivity
                result as Unit
                // `settingsOpened` is set before the settings screen starts; the matching branch
                // in `PermissionDispatcher` does not set it.
                notiCleanActivity.settingsOpened = true
                notiCleanActivity.startActivity(Intent(notiCleanActivity, NotiCleanSetActivity::class.java))
            }

            10 -> {
                val scanFragment = target as GalleryScanFragment
                result as Unit
                // Once `resultReceived` is true, the sizes of photos that are both deleted and
                // selected are summed. Example: deleted-and-selected sizes 1000 and 500 plus a
                // selected-only 300 give 1500. The total is formatted with `formatSizeParts(2,
                // …)`. Until then, animation "two" replays.
                if (scanFragment.resultReceived) {
                    scanFragment.callback?.let { callback ->
                        val totalSize = scanFragment.model.photos
                            .filter { item -> item.isDeleted && item.isSelected }
                            .sumOf { item -> item.size }
                        callback.apply(formatSizeParts(2, totalSize))
                    }
                } else {
                    loadAnimation(scanFragment.animation, "two", ResultDispatcher(scanFragment, 10))
                }
            }

            11 -> {
                val videoActivity = target as VideoActivity
                @Suppress("UNCHECKED_CAST")
                val folderEntry = result as Triple<String, String, String>
                ActionLog.logAction(EventNames.rewardUnlock, ParamNames.type to Tool.VIDEO.code)
                // After logging the unlock, a rewarded ad for placement "15" is shown, and
                // `ResultListener` kind 1 receives the folder entry.
                AdManager.showRewardedAd("15", videoActivity, ResultListener(videoActivity, folderEntry, 1))
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val activityRef = target as WeakReference<FragmentActivity>
                result as Boolean
                // If no application context is set, the permission counts as not granted and the
                // usage dialog is shown.
                val hasUsagePermission = UiUtils.application?.let { ctx ->
                    XXPermissions.isGranted(ctx, "android.permission.PACKAGE_USAGE_STATS")
                } ?: false

                if (hasUsagePermission) {
                    // Each `get()` is read separately, so the activity passed to
                    // `startAntiActivity` and the one finished could differ if the referent is
                    // cleared in between.
                    startAntiActivity(activityRef.get())
                    activityRef.get()?.finish()
                } else {
                    // The same weak reference goes to `PermissionChainAction` kind 1, which
                    // carries on the permission flow after the dialog.
                    UsageDialog().display(
                        activityRef.get(),
                        PermissionChainAction(1, activityRef)
                    )
                }
            }
        }
    }

}
