/*
 * Routes a callback result to one fixed screen or dialog action, chosen by `kind` when the
 * dispatcher is built. Each `apply` casts `target` to the class that branch expects and checks the
 * type of `result`, then acts on that object. The actions include requesting a permission through
 * XXPermissions, reporting to a dialog's `onResult`, finishing the splash screen and moving scan
 * animations forward. Several branches pass a new handler to the next call, so one user action can
 * run through a chain of dispatchers with other kinds.
 */
package app.callback

import app.network2.DialogEvents
import app.network2.EventNames
import analytics.ParamNames
import analytics.WindowEvents
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.three.AnimationFragment.Companion.loadAnimation
import app.ads.AdManager2
import app.telratia.ScanFragment
import app.gallery.AlbumFragment
import app.scan.ProgressHandler
import app.scan.remove
import app.scan.ScanFragment as ScanFragmentA
import com.rallalia.babi.app.Five.AuthorityActivity
import com.rallalia.babi.app.one.LauncherActivity
import com.rallalia.babi.app.three.anti.AntiActivity
import com.rallalia.babi.app.three.lock.AlEditPwdActivity
import com.rallalia.babi.app.three.noti_clean.NotiCleanActivity
import com.rallalia.babi.app.three.noti_clean.NotiCleanSetActivity
import com.clit.mana.R
import com.hjq.permissions.XXPermissions
import dialog.DeleteItemWindow
import dialog.ExitWindow
import dialog.PermissionGuideWindow
import dialog.TlFailDialog
import callback.Callback
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import actionlog.ActionLog
import actionlog.SimplePermissionCallback
import actionlog.UiUtils
import actionlog.UnitPermissionCallback

/**
 * The `target` and `kind` pair must match, because every branch casts `target` to its own class
 * and throws ClassCastException if it is anything else.
 */
class PermissionDispatcher(
    val target: Any,
    val kind: Int
) : Callback<Any?> {

    override fun apply(result: Any?) {
        when (kind) {

            // Kind 0 asks for all-files storage access and hands the outcome to `ActionCallback2`
            // kind 1, wrapped in `UnitPermissionCallback`.
            0 -> {
                val authorityActivity = target as AuthorityActivity
                // This bare cast only checks the type and its value is never read, so a
                // non-Boolean `result` throws before any request is made.
                result as Boolean
                val androidPermission = ActionCallback2(authorityActivity, 1)
                XXPermissions.with(authorityActivity)
                    .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                    .request(UnitPermissionCallback(authorityActivity, androidPermission))
            }

            1 -> {
                val permissionGuideWindow = target as PermissionGuideWindow
                result as Unit
                ActionLog.logAction(WindowEvents.overlayGuideClick, ParamNames.type to "1")
                // The activity is held weakly; if it has been collected, only the click is logged
                // and no overlay permission is requested.
                val activity = permissionGuideWindow.activityRef?.get()
                val responseListener = ResultCallback2(permissionGuideWindow, 1)
                activity?.let { act ->
                    XXPermissions.with(act)
                        .permission("android.permission.SYSTEM_ALERT_WINDOW")
                        .request(SimplePermissionCallback(act, responseListener))
                }
            }

            2 -> {
                val exitWindow = target as ExitWindow
                result as Unit
                ActionLog.logAction(DialogEvents.exitConfirm, ParamNames.type to "2")
                // The confirm path reports true to the listener, while the `TlFailDialog` branch
                // below reports false; both dismiss only after notifying.
                exitWindow.onResult?.apply(true)
                exitWindow.dismissDialog()
            }

            3 -> {
                val failDialog = target as TlFailDialog
                // This branch never casts `result`, so it accepts any value, including null.
                failDialog.onResult?.apply(false)
                failDialog.dismissDialog()
            }

            4 -> {
                val launcherActivity = target as LauncherActivity
                result as Boolean
                // Forces the splash screen into its finished state: the countdown is cancelled so
                // it cannot fire again, progress is pinned at 100 and `splashAdShown` is cleared
                // before `navigateNext`.
                launcherActivity.model.countDownTimer?.cancel()
                launcherActivity.progressComplete = true
                launcherActivity.progress = 100
                launcherActivity.splashAdShown = false
                launcherActivity.b.pro.setProgress(100)
                launcherActivity.navigateNext()
            }

            5 -> {
                val activity = target as AntiActivity
                val success = result as Boolean
                // Only a true result touches `AdManager2`, but the activity is finished in both
                // cases.
                if (success) {
                    // Only touches AdManager2 so that it gets loaded.
                    AdManager2.scanCount
                }
                activity.finish()
            }

            6 -> {
                val scanFragment = target as ScanFragment
                result as Boolean
                // True resumes the screen through `updateScanning(false)`, and false ends it by
                // reporting false to `onFinish`.
                if (result) {
                    scanFragment.updateScanning(false)
                } else {
                    scanFragment.onFinish?.apply(false)
                }
            }

            7 -> {
                val scanFragment = target as ScanFragmentA
                result as Unit
                // Animation "one" is replayed with a fresh kind-7 dispatcher until the scan has
                // finished and more than 4000 ms have passed since `startTime`. `abs` makes a
                // negative gap count by its size. Example: if the scan finished 1000 ms after
                // `startTime`, the animation replays; at 5000 ms, the else branch runs.
                if (!scanFragment.scanFinished || abs(System.currentTimeMillis() - scanFragment.startTime) <= 4000L) {
                    loadAnimation(scanFragment.animation, "one", PermissionDispatcher(scanFragment, 7))
                } else {
                    scanFragment.junkPath.visibility = View.GONE
                    scanFragment.order.text = UiUtils.getFormattedString(R.string.rub_s_end_desc)
                    // Clearing `scanFinished` and resetting `startTime` starts the next cleanup
                    // phase from a fresh timer.
                    scanFragment.scanFinished = false
                    scanFragment.activity?.let { activity ->
                        scanFragment.startTime = System.currentTimeMillis()
                        // The activity is the lifecycle owner, so `ProgressHandler` gets size
                        // updates only while that activity is alive.
                        scanFragment.model.totalSize.observe(activity, Observer<Long>(ProgressHandler(scanFragment)))
                        val model = scanFragment.model
                        // The removal runs on the IO dispatcher inside viewModelScope, so it is
                        // cancelled when the model is cleared.
                        model.viewModelScope.launch(Dispatchers.IO) {
                            model.remove()
                        }
                    }
                    ActionLog.logAction(EventNames.scanEnd)
                    // This phase ends by playing animation "three" and handing its completion to
                    // `ActionHandler` kind 7, not back to this dispatcher.
                    loadAnimation(scanFragment.animation, "three", ActionHandler(scanFragment, 7))
                }
            }

            8 -> {
                val alEditPwdActivity = target as AlEditPwdActivity
                result as Unit
                alEditPwdActivity.onBackPressed()
            }

            9 -> {
                val notiCleanActivity = target as NotiCleanActivity
                result as Unit
                notiCleanActivity.startActivity(Intent(notiCleanActivity, NotiCleanSetActivity::class.java))
            }

            10 -> {
                val albumFragment = target as AlbumFragment
                result as Unit
                // The window shows the fragment's selected count, and its outcome goes to
                // `ActionHandler` kind 12.
                DeleteItemWindow().apply {
                    count = albumFragment.selectedCount
                }.show(albumFragment.activity, ActionHandler(albumFragment, 12))
            }

            else -> {
                // Any kind outside 0–10 lands here and expects a weak activity reference. The cast
                // checks only WeakReference, not its element type. Nothing is requested if the
                // referent is gone.
                @Suppress("UNCHECKED_CAST")
                val activityRef = target as WeakReference<FragmentActivity>
                result as Boolean
                activityRef.get()?.let { activity ->
                    XXPermissions.with(activity)
                        .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                        .request(
                            UnitPermissionCallback(
                                activity,
                                ResultHandler(activityRef, 9)
                            )
                        )
                }
            }
        }
    }
}
