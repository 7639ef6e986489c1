/*
 * Dispatches one callback to one of several unrelated UI actions, chosen by kind and applied to
 * target. Each branch casts target to the type it expects and casts the incoming value to Unit,
 * Boolean or WeakReference, so a mismatched kind and target throws ClassCastException when apply
 * runs. Kind 7 passes its result on to ResultCallback2 kind 8 and BackClickAction kind 11. Every
 * kind above 7 treats target as a weak reference to a FragmentActivity.
 */
package app.callback

import actionlog.ActionLog
import actionlog.PageIntCallback
import actionlog.PermissionResultCallback
import actionlog.UnitPermissionCallback
import actionlog.UiUtils
import androidx.fragment.app.FragmentActivity
import app.telratia.ScanFragment
import app.compresspic.CompressPicFragment
import app.network2.DialogEvents
import app.network2.EventParams
import callback.Callback
import com.rallalia.babi.app.Five.PlayVideoActivity
import com.rallalia.babi.app.one.LauncherActivity
import com.rallalia.babi.app.three.noti_clean.NotiCleanActivity
import com.clit.mana.R
import com.hjq.permissions.XXPermissions
import dialog.ExitWindow
import dialog.PermissionGuideWindow
import dialog.TlFailDialog
import entity.FileItem
import java.lang.ref.WeakReference

/**
 * kind picks the branch in apply, and target must be the exact instance that branch casts to; both
 * are fixed at construction and never change.
 */
class ActionDispatcher(val target: Any, val kind: Int) : Callback<Any?> {
    override fun apply(value: Any?) {
        when (kind) {
            0 -> {
                val activity = target as PlayVideoActivity
                // The cast accepts only Unit, so any other value throws before finish runs.
                val t = value as Unit
                activity.finish()
                return
            }

            1 -> {
                val window = target as PermissionGuideWindow
                val unit = value as Unit
                window.dismissSafely()
                return
            }

            2 -> {
                val window = target as ExitWindow
                val unit = value as Unit
                // The exit action is logged with flag "1" before the window's optional callback
                // runs, and the window is dismissed only after that callback returns.
                ActionLog.logAction(DialogEvents.exitWindowAction, EventParams.flag to "1")
                window.callback?.apply(Unit)
                window.dismissSafely()
                return
            }

            3 -> {
                val window = target as TlFailDialog
                val unit = value as Unit
                window.onResult?.apply(true)
                window.dismissSafely()
                return
            }

            4 -> {
                val activity = target as LauncherActivity
                val finish = value as Boolean
                // Stops the model's timer, if there is one, before forcing the progress to its
                // end; the Boolean value is cast but does not change the outcome.
                activity.model.timer?.cancel()
                activity.progressComplete = true
                activity.progress = 100
                activity.splashAdShown = false
                activity.binding.pro.setProgress(100)
                activity.navigateNext()
                return
            }

            5 -> {
                val frag = target as ScanFragment
                val unit = value as Boolean
                // true only stops scanning; false is forwarded to the fragment's optional callback
                // as false and leaves the scanning state as it is.
                if (unit) {
                    frag.setScanning(false)
                    return
                }
                frag.callback?.apply(false)
                return
            }

            6 -> {
                val fragment = target as CompressPicFragment
                val unit = value as Unit
                // Gathers the items of every album into one list so that a single all() check can
                // cover them.
                var allItems = ArrayList<FileItem>()

                val iterator = fragment.albums.iterator()
                while (iterator.hasNext()) {
                    allItems.addAll(iterator.next().items)
                }

                // Nothing or everything selected: clear the selection, otherwise select all
                val allSelected = allItems.all { it.selected }

                // Example: two albums with 3 and 2 items, all 5 selected, take this branch and
                // clear both album flags and all 5 item flags; if even one item is unselected, the
                // else branch sets all of them instead.
                if (allSelected) {
                    val selectAllIcon = fragment.selectAllIcon
                    UiUtils.setImageRes(selectAllIcon, R.drawable.album_un_sel_retangle)

                    // Album flags and item flags are kept in step, so both are cleared here and
                    // both are set in the else branch.
                    fragment.albums.forEach { it.selected = false }

                    var itemsToDeselect = ArrayList<FileItem>()
                    val iterator2 = fragment.albums.iterator()
                    while (iterator2.hasNext()) {
                        itemsToDeselect.addAll(iterator2.next().items)
                    }

                    val iterator3 = itemsToDeselect.iterator()
                    while (iterator3.hasNext()) {
                        iterator3.next().selected = false
                    }

                    // The adapter is optional; when none is attached, only the data changes and
                    // nothing is redrawn.
                    fragment.list.adapter?.notifyDataSetChanged()
                } else {
                    val selectAllIcon = fragment.selectAllIcon
                    UiUtils.setImageRes(selectAllIcon, R.drawable.gou)

                    fragment.albums.forEach { it.selected = true }

                    var itemsToSelect = ArrayList<FileItem>()
                    val iterator4 = fragment.albums.iterator()
                    while (iterator4.hasNext()) {
                        itemsToSelect.addAll(iterator4.next().items)
                    }

                    val iterator5 = itemsToSelect.iterator()
                    while (iterator5.hasNext()) {
                        iterator5.next().selected = true
                    }

                    fragment.list.adapter?.notifyDataSetChanged()
                }

                // Runs after either branch, so the delete button always follows the new selection.
                fragment.updateDeleteButton()
                return
            }

            7 -> {
                val activity = target as NotiCleanActivity
                val t = value as Unit
                // resumeAction gets an Int: 0 when notification-listener access is already
                // granted, and 1 after the settings page has been launched.
                val resumeAction = ResultCallback2(activity, 8)
                val failureAction = BackClickAction(activity, 11)
                val permission = "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE"
                if (XXPermissions.isGranted(activity, permission)) {
                    resumeAction.apply(0)
                    return
                }
                XXPermissions.startPermissionActivity(
                    activity,
                    permission,
                    PageIntCallback(failureAction)
                )
                // This runs right after the settings page is launched, not when the user comes
                // back; any later result from that page goes through PageIntCallback to
                // failureAction.
                resumeAction.apply(1)
                return
            }

            else -> {
                // Only a weak reference is held, so the activity can be collected; if it is
                // already gone, no permission request is made.
                val weakActivity = target as WeakReference<*>
                val success = value as Boolean
                val currentActivity = weakActivity.get() as FragmentActivity?
                val onResult = ActionHandler(weakActivity, 13)
                if (currentActivity != null) {
                    // Requests all-files storage access; the outcome goes to
                    // UnitPermissionCallback, with ActionHandler kind 13 on the same weak
                    // reference as its follow-up.
                    XXPermissions.with(currentActivity)
                        .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                        .request(UnitPermissionCallback(currentActivity, onResult))
                }
                return
            }
        }
    }
}
