/*
 * Handles a tap on one list row for one of two screens, picked by mode. Mode 0 treats the owner as
 * a LargeFileFragment: it flips that row's selected flag, redraws the row and refreshes the delete
 * button. Any other mode treats the owner as a NotiCleanFragment. It opens the app that posted the
 * tapped message, cancels notification 1300 when POST_NOTIFICATIONS is granted, and removes the
 * stored message. It then reloads the list and switches the empty-state layout.
 */
package app.largefile

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import app.three.AnimationFragment
import actionlog.ActionLog
import actionlog.UiUtils
import callback.Callback
import com.hjq.permissions.XXPermissions
import noti.clean.ListEvents
import noti.clean.NotiCleanFragment
import noti.clean.NotiCleanPrefs

class ActionCallback(
    private val owner: AnimationFragment,
    private val position: Int,
    private val mode: Int
) : Callback<Any> {

    override fun apply(data: Any) {
        when (mode) {
            0 -> {
                val fragment = owner as LargeFileFragment
                // position must be a valid index into model.items; only that row is notified, so
                // the other rows keep their views.
                fragment.model.items[position].selected = !fragment.model.items[position].selected
                fragment.fileList.adapter?.notifyItemChanged(position)
                // Runs after the flip so the button reflects the new selection.
                fragment.updateDeleteButton()
            }
            else -> {
                val fragment = owner as NotiCleanFragment
                data as Boolean
                val activity = fragment.activity
                // Captured before the reload below, so the id refers to the tapped message even
                // after loadItems replaces the items.
                var item = fragment.model.items[position]

                runCatching {
                    ActionLog.logAction(ListEvents.MESSAGE_OPEN)
                    if (!item.packageName.isNullOrEmpty()&&activity!=null){
                        // The inner runCatching means a missing launch intent (the !! throwing)
                        // does not skip the notification cancel and message removal that follow.
                        runCatching {
                            activity.packageManager.getLaunchIntentForPackage(item.packageName)!!.run {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                activity.startActivity(this)
                            }

                        }.onFailure {
                            it.printStackTrace()
                        }
                    }
                    // The cancel happens only when the application is set and the notification
                    // permission is granted.
                    UiUtils.application?.takeIf {
                        XXPermissions.isGranted(
                            it,
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                    }?.run {
                        (UiUtils.application?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                            .cancel(1300)
                    }

                    // Removes the tapped message by its id, so the reload below no longer returns
                    // it.
                    NotiCleanPrefs.removeMessage(item.id)
                }.onFailure {
                    it.printStackTrace()
                }
                val context = fragment.context
                if (context != null) {
                    // The reload runs even if the block above failed; with no context the old
                    // items stay in place.
                    fragment.model.loadItems(context)
                }
                // An empty list shows noDataLayout, and any item hides it.
                val visibility = if (fragment.model.items.isNotEmpty()) View.GONE else View.VISIBLE
                fragment.noDataLayout.setVisibility(visibility)
            }
        }
    }
}
