/*
 * Handles a tap on one of the app's notifications. It reads the intent extras, clears the matching
 * notification, records click events by notification type, then starts the launcher with the type
 * and id and finishes at once. Types 4, 1 and 2 clear a notification and log click events. Type 3
 * logs a style event only for a known ActivityStyles id, and type 5 logs a single event. An empty
 * type or id ends the activity with no logging or launch.
 */
package com.rallalia.babi.app.four

import android.app.NotificationManager
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.rallalia.babi.databinding.ActivityNtTransitionBinding
import com.hjq.permissions.XXPermissions
import actionlog.ActionLog
import actionlog.AppPrefs
import actionlog.NavigationUtils
import actionlog.UiUtils
import app.clean.ActivityStyles
import app.network2.EventParams
import app.network2.FireMessages
import app.network2.IntentExtras
import noti.clean.ListEvents

class NtTransitionActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppPrefs.logTagged("<Life.start>", "NtTransitionActivity onCreate")

        val binding = ActivityNtTransitionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Missing action and message id default to "0", and missing type, id and plan default to
        // empty. A missing code becomes 0, which makes cancelNotification do nothing.
        val action = intent.getStringExtra(IntentExtras.EXTRA_ACTION) ?: "0"
        val msgId = intent.getStringExtra(IntentExtras.EXTRA_MSG_ID) ?: "0"
        val notType = intent.getStringExtra(IntentExtras.EXTRA_NOT_TYPE) ?: ""
        val ntId = intent.getStringExtra(IntentExtras.EXTRA_NT_ID) ?: ""
        val notiPlan = intent.getStringExtra(IntentExtras.EXTRA_NOTI_PLAN) ?: ""
        val code = intent.getIntExtra(IntentExtras.EXTRA_CODE, 0)

        AppPrefs.log("NtTransition start," + notType + "," + code + "," + ntId + "," + notiPlan)
        if ("" == notType || "" == ntId) {
            finish()
            return
        }

        // The second argument picks the channel family in cancelNotification: 2 selects FireMsg,
        // and any other value, such as 4, selects Sched_Not.
        if (notType == "4") {
            cancelNotification(code, 2, notiPlan)
            ActionLog.logAction(FireMessages.FIRE_MSG_CLICK, Pair(EventParams.ID, ntId))
            ActionLog.logAction(FireMessages.NT_CLICK, Pair(EventParams.ID, ntId))
        } else if (notType == "1" || notType == "2") {
            cancelNotification(code, 4, notiPlan)
            ActionLog.logAction(FireMessages.NT_CLICK, Pair(EventParams.ID, ntId))
            ActionLog.logAction(
                FireMessages.SCHED_NT_CLICK,
                Pair(EventParams.ID, ntId),
                Pair(EventParams.PLAN, notiPlan),
                Pair(EventParams.MSG_ID, msgId),
                Pair(EventParams.ACTION, action),
                Pair(EventParams.TYPE, notType)
            )
        } else if (notType == "3") {
            var adType = ""
            // Maps ntId to a style number; for example, the id of ActivityStyles.SECOND gives "2".
            // Unknown ids leave it empty, so no style event is logged.
            if (ntId == ActivityStyles.FIRST.id) {
                adType = "1"
            } else if (ntId == ActivityStyles.SECOND.id) {
                adType = "2"
            } else if (ntId == ActivityStyles.THIRD.id) {
                adType = "3"
            } else if (ntId == ActivityStyles.FOURTH.id) {
                adType = "4"
            }
            if (adType.length > 0) {
                ActionLog.logAction(FireMessages.STYLE_NT_CLICK, Pair(EventParams.ID, adType))
            }
        } else if (notType == "5") {
            ActionLog.logAction(ListEvents.TYPE_FIVE_NT_CLICK)
        }

        // Reached for every non-empty type, including ones no branch handles, which launch without
        // logging.
        NavigationUtils.startLauncher(this, notType, ntId)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        AppPrefs.logTagged("<Life.start>", "NtTransitionActivity onDestroy")
    }


    /**
     * Returns early when code is not positive, when there is no application, or when notification
     * permission is not granted. From Android O it deletes the channel named by a prefix plus plan
     * and does not use code. Below O it cancels only the notification whose id is code.
     */
    fun cancelNotification(code: Int, i: Int, plan: String) {
        if (code <= 0) return
        UiUtils.application?.let { it ->
            if (XXPermissions.isGranted(it, "android.permission.POST_NOTIFICATIONS")
                    .not()
            ) return
        } ?: return

        val nm: NotificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (2 == i) nm.deleteNotificationChannel("FireMsg_channel_" + plan)
            else nm.deleteNotificationChannel("Sched_Not_channel_" + plan)
        } else {
            nm.cancel(code);
        }
    }

}
