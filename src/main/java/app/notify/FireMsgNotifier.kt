/*
 * Turns a PageEntry into a high-priority notification with custom collapsed, expanded and heads-up
 * RemoteViews. Each view is wired through ResidentNotifier.createTransitionIntent to open the same
 * transition activity, each with a different card type. The entry's actionId drives the whole
 * flow. Parsed as an Int, it becomes the notification id and the click id. As text, it names the
 * per-entry channel "FireMsg_channel_" + actionId, which is trimmed first through ScheduleNotifier
 * and registered again on Android O and later before notify is called.
 */
package app.notify

import actionlog.ActionLog
import actionlog.NavigationUtils
import actionlog.UiUtils
import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.ads.AdManager2
import app.network2.EncodedStringTableJ
import app.network2.FireMessages
import com.clit.mana.R
import com.hjq.permissions.XXPermissions
import notify.trigger.PageEntry

object FireMsgNotifier {

    /**
     * Posts one notification per entry, and actionId is its id and its channel suffix. Nothing is
     * posted while AdManager2.isFeatureEnabled() is true, or when there is no application or
     * POST_NOTIFICATIONS is not granted.
     */
    fun showFireNotification(pageEntry: PageEntry) {
        val isAdEnabled = AdManager2.isFeatureEnabled()
        if (isAdEnabled) return
        val application = UiUtils.application
        if (application == null || !XXPermissions.isGranted(application, Manifest.permission.POST_NOTIFICATIONS)) {
            return
        }
        ActionLog.logAction(FireMessages.usr_add_fg_n_start,
            EncodedStringTableJ.msg to pageEntry.actionId
        )

        val actionId = pageEntry.actionId
        // actionId must be a decimal integer string, otherwise toInt throws here: after the start
        // event has been logged and before anything is trimmed or posted.
        val actionIdInt = actionId.toInt()
        // Trimming runs before the new notification is built, so the cleanup only sees earlier
        // notifications; the id and channel passed here match those used by notify and the channel
        // registration below.
        ScheduleNotifier.trimNotifications(actionIdInt, "FireMsg_channel_" + actionId)

        // The description comes from pageEntry.getMaxShows() used as a string resource, and is
        // reused in all three layouts and as the plain content text.
        val descText = UiUtils.getFormattedString(pageEntry.getMaxShows())
        val packageName = application.packageName

        val contentXX1 = RemoteViews(packageName, R.layout.inflate_nt_sche_x_1)
        // The logo is the image resource returned by pageEntry.getDelaySec(), and the button text
        // is the string resource from getCooldown(); the same pair is set on every layout.
        contentXX1.setImageViewResource(R.id.nt_logo, pageEntry.getDelaySec())
        contentXX1.setTextViewText(R.id.nt_desc, descText)
        contentXX1.setTextViewText(R.id.nt_btn, UiUtils.getFormattedString(pageEntry.getCooldown()))
        // Card type 1 marks taps on the collapsed layout; the expanded layout passes 3 and the
        // dedicated heads-up layout 2, while all other arguments stay the same.
        contentXX1.setOnClickPendingIntent(R.id.main,
            ResidentNotifier.createTransitionIntent(
                actionIdInt, 1, 2,
                1, actionId, actionId)
        )
        val contentXXX1 = RemoteViews(packageName, R.layout.inflate_nt_sche_xxx_1)
        contentXXX1.setImageViewResource(R.id.nt_logo, pageEntry.getDelaySec())
        contentXXX1.setTextViewText(R.id.nt_desc, descText)
        contentXXX1.setTextViewText(R.id.nt_btn, UiUtils.getFormattedString(pageEntry.getCooldown()))
        contentXXX1.setOnClickPendingIntent(R.id.main,
            ResidentNotifier.createTransitionIntent(
                actionIdInt, 1, 2,
                3, actionId, actionId)
        )

        val builder = NotificationCompat.Builder(application, "FireMsg_channel_" + actionId)
        builder.setSmallIcon(R.mipmap.ic_launcher) //****Small Icon
        builder.setContentTitle(UiUtils.getFormattedString(com.alex.max.R.string.app_name)) // Title
        builder.setContentText(descText) // Secondary Text
        builder.setCustomContentView(contentXX1)
        builder.setCustomBigContentView(contentXXX1) // Expanded
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        builder.setAutoCancel(true) // Cancel when clicked
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(""))
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        // Xiaomi devices and Android 13+ get a dedicated heads-up layout
        if (NavigationUtils.isXiaomiDevice || Build.VERSION.SDK_INT >= 33) {
            val packageName1 = application.packageName
            val contentXX = RemoteViews(packageName1, R.layout.inflate_nt_sche_xx_1)
            contentXX.setImageViewResource(R.id.nt_logo, pageEntry.getDelaySec())
            contentXX.setTextViewText(R.id.nt_desc, descText)
            contentXX.setTextViewText(R.id.nt_btn, UiUtils.getFormattedString(pageEntry.getCooldown()))
            // The extra spacer view is shown only on Xiaomi devices, so Android 13+ devices from
            // other makers get this heads-up layout without it.
            if (NavigationUtils.isXiaomiDevice) {
                contentXX.setViewVisibility(R.id.view_extra_space_mi, View.VISIBLE)
            }
            contentXX.setOnClickPendingIntent(R.id.main,
                ResidentNotifier.createTransitionIntent(
                    Integer.parseInt(actionId), 1, 2,
                    2, actionId, actionId)
            )
            builder.setCustomHeadsUpContentView(contentXX)
        } else {
            // Elsewhere the collapsed view doubles as the heads-up view, so heads-up taps report
            // card type 1 rather than 2.
            builder.setCustomHeadsUpContentView(contentXX1)
        }
        builder.setGroupSummary(false)
        builder.setGroup(UiUtils.getFormattedString(com.alex.max.R.string.app_name))

        val notificationManager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // On Android O and later the channel must exist before notify; its IMPORTANCE_MAX plays
        // the role that PRIORITY_MAX on the builder plays on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "FireMsg_channel_" + actionId
            val channelName = "FireMsg_channel_name"
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_MAX)
            channel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(channel)
        }
        ActionLog.logAction(FireMessages.usr_add_fg_n_start_notify, EncodedStringTableJ.msg to actionId)
        ActionLog.logAction(FireMessages.usr_add_fg_n_start_notify_done, EncodedStringTableJ.msg to actionId)
        // Posting under actionIdInt replaces any notification still shown for the same entry
        // instead of stacking a second one.
        notificationManager.notify(actionIdInt, builder.build())
    }


}
