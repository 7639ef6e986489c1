/*
 * Posts the scheduled cleanup notification. runTask is the timer entry point: it debounces, checks
 * AppInfoUtil.canRunTask and the notification permission, then calls trigger. trigger enforces a
 * minimum gap since state.startMillis, picks an item from CleanItems and hands it to
 * sendNotification. sendNotification builds collapsed, heads-up and expanded RemoteViews, trims
 * older notifications, posts on a per-item channel and records the send time and count in
 * AppPrefs. lastTriggerTime is cleared on each refusal in runTask and in trigger's interval
 * checks, so a rejected run does not hold back the next one.
 */
package app.notify

import actionlog.ActionLog
import actionlog.AppInfoUtil
import actionlog.AppPrefs
import actionlog.NavigationUtils
import actionlog.UiUtils
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.ads.AdManager
import app.ads.AdManager2
import app.clean.CleanItems
import app.network2.EncodedStringTableJ
import app.network2.FireMessages
import config.DebugFlags
import com.clit.mana.R
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import notify.trigger.NotifyTrigger
import notify.trigger.TimeWindow
import java.util.Timer
import kotlin.math.abs

object ScheduleNotifier {
    const val TAG = "<Sched-Not>"
    /**
     * RescheduleTask cancels and replaces this timer whenever AdManager2's timeout changes.
     */
    var timer: Timer? = Timer()
    val taskTimer: Timer = Timer()
    /**
     * startMillis is the last send time, which trigger measures its gaps from. endMillis is passed
     * to the NavigationUtils formatting for the storageItem layouts.
     */
    var state: TimeWindow = TimeWindow()
    @Volatile
    var lastTriggerTime = 0L
    /**
     * Run counter for ResidentCheckTask's every-second-run cleanup.
     */
    var checkCount = 0
    /**
     * Period in milliseconds of RescheduleTask's timer, compared on each run with
     * AdManager2.getTimeoutMillis() to detect a change.
     */
    var checkInterval = AdManager2.getTimeoutMillis()
    /**
     * sendNotification logs touchFrom - 1, so MAIN_RESIDENT is logged as "0".
     */
    object SrcTouch {
        const val MAIN_RESIDENT = 1
    }

    /**
     * trigger applies its extra schedule-interval check only to this source.
     */
    object SrcTrigger {
        const val TASK = 4
    }

    fun sendNotification(touchFrom: Int, triggerFrom: Int, triggerTo: NotifyTrigger, desc:CharSequence) {

        // A missing application also counts as not granted, because the let result is compared
        // with true.
        val isGranted = UiUtils.application?.let { XXPermissions.isGranted(it, Permission.POST_NOTIFICATIONS) } == true
        if ( !isGranted ) {
            return
        }

        val endTimeInT = state.endMillis
        val views: RemoteViews
        // The layout is chosen by triggerTo.actionKey: diskUsage gets the progress-bar layout,
        // storageItem the split-text layout, and any other item the icon layout. The same
        // three-way choice is repeated for viewsS and viewsSS.
        if (CleanItems.diskUsage.actionKey  == triggerTo.actionKey) {
            views = RemoteViews(
                UiUtils.application?.packageName, R.layout.inflate_nt_sche_x_3
            )
            views.setTextViewText(R.id.nt_btn, UiUtils.getFormattedString(triggerTo.structure.getCooldown()))
            var per = 0
            // For diskUsage, desc carries the percent as text: "73" gives per = 73, a red "73%"
            // label and a bar filled 73 of 100. Text that does not parse leaves per at 0.
            try {
                per = desc.toString().toInt()
            }catch (ex: Throwable){
                ex.printStackTrace()
            }
            views.setTextViewText(R.id.nt_desc, UiUtils.fromHtmlString(
                UiUtils.getFormattedString(R.string.babi_sche_bro_storage_desc1,*listOf("<font color=\"#FF2E31\">"+"${per}%</font>").toTypedArray())))
            views.setProgressBar(R.id.progressbar, 100, per, false)
        }else if(CleanItems.storageItem.actionKey  == triggerTo.actionKey){
            views = RemoteViews(
                UiUtils.application?.packageName, R.layout.inflate_nt_sche_x_2
            )
            views.setTextViewText(R.id.nt_desc3, UiUtils.getFormattedString(R.string.babi_sche_bro_desc1))
            views.setTextViewText(R.id.nt_btn, UiUtils.getFormattedString(triggerTo.structure.getCooldown()))
            // formatSizeParts turns endMillis into two texts, shown in nt_desc1 and nt_desc2.
            val (first, second) = NavigationUtils.formatSizeParts(2, endTimeInT)
            views.setTextViewText(R.id.nt_desc1, first)
            views.setTextViewText(R.id.nt_desc2, second)

        }else{
            views = RemoteViews(
                UiUtils.application?.packageName, R.layout.inflate_nt_sche_x_1
            )
            views.setImageViewResource(R.id.nt_logo, triggerTo.structure.getDelaySec())
            views.setTextViewText(R.id.nt_desc, desc)
            // disabledC shows the fixed b_check label instead of the label from
            // triggerTo.structure.getCooldown().
            if (CleanItems.disabledC.actionKey  == triggerTo.actionKey) {
                views.setTextViewText(R.id.nt_btn, UiUtils.getFormattedString(R.string.b_check))
            }else{
                views.setTextViewText(R.id.nt_btn, UiUtils.getFormattedString(triggerTo.structure.getCooldown()))
            }
        }

        // This is the heads-up variant, used only on the branch further down where views is not
        // used.
        var viewsS:RemoteViews
        if (CleanItems.diskUsage.actionKey  == triggerTo.actionKey) {
            viewsS = RemoteViews(
                UiUtils.application?.packageName, R.layout.inflate_nt_sche_xx_3
            )
            viewsS.setTextViewText(R.id.nt_btn, UiUtils.getFormattedString(triggerTo.structure.getCooldown()))
            var per = 0
            try {
                per = desc.toString().toInt()
            }catch (ex: Throwable){
                ex.printStackTrace()
            }
            viewsS.setTextViewText(R.id.nt_desc, UiUtils.fromHtmlString(
                UiUtils.getFormattedString(R.string.babi_sche_bro_storage_desc1,*listOf("<font color=\"#FF2E31\">"+"${per}%</font>").toTypedArray())))
            viewsS.setProgressBar(R.id.progressbar, 100, per, false)
        }else if(CleanItems.storageItem.actionKey  == triggerTo.actionKey){
            viewsS = RemoteViews(
                UiUtils.application?.packageName, R.layout.inflate_nt_sche_xx_2
            )
            viewsS.setTextViewText(R.id.nt_desc3, UiUtils.getFormattedString(R.string.babi_sche_bro_desc1))
            viewsS.setTextViewText(R.id.nt_btn, UiUtils.getFormattedString(triggerTo.structure.getCooldown()))
            val (first, second) = NavigationUtils.formatSizeParts(2, endTimeInT)
            viewsS.setTextViewText(R.id.nt_desc1, first)
            viewsS.setTextViewText(R.id.nt_desc2, second)
        }else{
            viewsS = RemoteViews(
                UiUtils.application?.packageName, R.layout.inflate_nt_sche_xx_1
            )
            viewsS.setImageViewResource(R.id.nt_logo, triggerTo.structure.getDelaySec())
            viewsS.setTextViewText(R.id.nt_desc, desc)
            if (CleanItems.disabledC.actionKey  == triggerTo.actionKey) {
                viewsS.setTextViewText(R.id.nt_btn, UiUtils.getFormattedString(R.string.b_check))
            }else{
                viewsS.setTextViewText(R.id.nt_btn, UiUtils.getFormattedString(triggerTo.structure.getCooldown()))
            }
        }

        // This is the expanded variant, set below as the big content view.
        var viewsSS: RemoteViews
        if (CleanItems.diskUsage.actionKey  == triggerTo.actionKey) {
            viewsSS = RemoteViews(
                UiUtils.application?.packageName, R.layout.inflate_nt_sche_xxx_3
            )
            viewsSS.setTextViewText(R.id.nt_btn, UiUtils.getFormattedString(triggerTo.structure.getCooldown()))
            var per = 0
            try {
                per = desc.toString().toInt()
            }catch (ex: Throwable){
                ex.printStackTrace()
            }
            viewsSS.setTextViewText(R.id.nt_desc, UiUtils.fromHtmlString(
                UiUtils.getFormattedString(R.string.babi_sche_bro_storage_desc1,*listOf("<font color=\"#FF2E31\">"+"${per}%</font>").toTypedArray())))
            viewsSS.setProgressBar(R.id.progressbar, 100, per, false)
        }else if(CleanItems.storageItem.actionKey  == triggerTo.actionKey){
            viewsSS = RemoteViews(
                UiUtils.application!!.packageName, R.layout.inflate_nt_sche_xxx_2
            )
            // Unlike the smaller storage layouts, this one puts the whole formatted text in
            // nt_desc1, the babi_sche_bro_desc1 string in nt_desc2, and adds an icon.
            viewsSS.setTextViewText(R.id.nt_desc2, UiUtils.getFormattedString(R.string.babi_sche_bro_desc1))
            viewsSS.setTextViewText(R.id.nt_btn, UiUtils.getFormattedString(triggerTo.structure.getCooldown()))
            viewsSS.setTextViewText(R.id.nt_desc1, NavigationUtils.formatSizeText(2, endTimeInT))
            viewsSS.setImageViewResource(R.id.nt_logo, triggerTo.structure.getDelaySec())
        }else{
            viewsSS = RemoteViews(
                UiUtils.application?.packageName, R.layout.inflate_nt_sche_xxx_1
            )
            viewsSS.setImageViewResource(R.id.nt_logo, triggerTo.structure.getDelaySec())
            viewsSS.setTextViewText(R.id.nt_desc, desc)
            if (CleanItems.disabledC.actionKey  == triggerTo.actionKey) {
                viewsSS.setTextViewText(R.id.nt_btn, UiUtils.getFormattedString(R.string.b_check))
            }else{
                viewsSS.setTextViewText(R.id.nt_btn, UiUtils.getFormattedString(triggerTo.structure.getCooldown()))
            }
        }

        val sendFrom = triggerTo.actionKey
        val log = "send from:${sendFrom}"
        AppPrefs.logTagged(TAG, log)
        // trigger reads this stamp on its next run, so both interval limits count from here; the
        // state text is then written through AppPrefs.
        state.startMillis = System.currentTimeMillis()
        AppPrefs.saveScheduleNotifyState(state.toString())
        // The same events are logged again after manager.notify, so the two pairs of logs bracket
        // the post.
        ActionLog.logAction(
            FireMessages.text24
        )
        ActionLog.logAction(
            FireMessages.text20,
            Pair(EncodedStringTableJ.text13, triggerTo.structure.actionId),
            Pair(EncodedStringTableJ.text9, sendFrom),
            Pair(EncodedStringTableJ.text10, (touchFrom-1).toString()),
            Pair(EncodedStringTableJ.text12, androidx.fragment.app.m_2.d(triggerFrom)),
        )

        // The id and the channel are per item: actionKey "3" gives id 604 and channel
        // Sched_Not_channel_3, so a repeat of the same item replaces its earlier notification.
        // toInt throws if actionKey is not numeric.
        val id = sendFrom.toInt() + 601
        val newNoChannelId = "Sched_Not_channel_${sendFrom}"

        // Trimming runs before the channel is created below, so a channel deleted here for this
        // same id is recreated before notify.
        trimNotifications(id,newNoChannelId)

        // The three PendingIntents differ only in the fourth argument: 1 for views, 2 for viewsS
        // and 3 for viewsSS.
        views.setOnClickPendingIntent(R.id.main, ResidentNotifier.createTransitionIntent(id,touchFrom,triggerFrom,1,triggerTo.structure.actionId,triggerTo.actionKey))
        viewsS.setOnClickPendingIntent(R.id.main, ResidentNotifier.createTransitionIntent(id,touchFrom,triggerFrom,2,triggerTo.structure.actionId,triggerTo.actionKey))
        viewsSS.setOnClickPendingIntent(R.id.main, ResidentNotifier.createTransitionIntent(id,touchFrom,triggerFrom,3,triggerTo.structure.actionId,triggerTo.actionKey))


        // The app name is both the title and the group key, so all of these notifications share
        // one group that has no summary.
        val title = UiUtils.getFormattedString(com.alex.max.R.string.app_name)
        val builder = NotificationCompat.Builder(UiUtils.application!!, newNoChannelId).apply {
            setSmallIcon(R.mipmap.ic_launcher)
            setContentTitle(title)
            setCustomContentView(views)
            setCustomBigContentView(viewsSS)
            setAutoCancel(true)
            // 2 equals NotificationCompat.PRIORITY_MAX and matters below API 26; on O and later
            // the channel's IMPORTANCE_MAX applies instead.
            priority = 2
            val bigStyle = NotificationCompat.BigTextStyle().bigText("")
            setStyle(bigStyle)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            // views becomes the heads-up view only when isXiaomiDevice is false and the SDK is
            // below 33. In every other case viewsS is used, with its extra spacer shown when
            // isXiaomiDevice is true.
            if (!NavigationUtils.isXiaomiDevice && Build.VERSION.SDK_INT < 33) {
                setCustomHeadsUpContentView(views)
            } else {
                if (NavigationUtils.isXiaomiDevice) {
                    viewsS.setViewVisibility(R.id.view_extra_space_mi, View.VISIBLE)
                }
                setCustomHeadsUpContentView(viewsS)
            }
            setGroupSummary(false)
            setGroup(title)
        }

        val manager = UiUtils.application?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The channel is created on each send, which also restores one that trimNotifications
        // deleted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                newNoChannelId, "Sched_Not_name", NotificationManager.IMPORTANCE_MAX
            )
            manager.createNotificationChannel(channel)
        }
        manager.notify(id, builder.build())
        ActionLog.logAction(
            FireMessages.text25
        )
        ActionLog.logAction(
            FireMessages.text21,
            Pair(EncodedStringTableJ.text13, triggerTo.structure.actionId),
            Pair(EncodedStringTableJ.text9, sendFrom),
            Pair(EncodedStringTableJ.text10, (touchFrom-1).toString()),
            Pair(EncodedStringTableJ.text12, androidx.fragment.app.m_2.d(triggerFrom)),
        )

        // Per-item keys hold the last send time and a running count. The new count is
        // AppPrefs.getScheduleNotifyCount(triggerTo) plus one, and commit writes both before
        // currentId changes.
        AppPrefs.prefs.edit().putLong("sp_schedule_notify_send_time_${sendFrom}", System.currentTimeMillis()).commit()
        AppPrefs.prefs.edit().putLong("sp_schedule_notify_count_${sendFrom}", AppPrefs.getScheduleNotifyCount(triggerTo) + 1).commit()
        CleanItems.currentId = sendFrom
    }

    // Once six or more notifications are showing, removes this one or else the oldest
    fun trimNotifications(
        id: Int,
        highSdkChannelId: String
    ) {
        try {
            val manager =
                UiUtils.application?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notifications = manager.activeNotifications
            val maxCount = 6
            // Ids 1300 and 777 are left out of both the count and the choice of what to remove;
            // the rest are sorted oldest post first.
            val notList = notifications.filter {
                it.id != 1300 && it.id != 777
            }.sortedBy { it.postTime }
            val currentCount = notList.size
            // With six other notifications active and this id not among them, the oldest is
            // removed, which leaves five plus the one about to be posted.
            if (currentCount >= maxCount) {
                val findSame = notList.find { it.id == id }
                if (findSame != null) {
                    // On O and later a notification is removed by deleting its whole channel,
                    // which clears every notification posted on that channel.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        manager.deleteNotificationChannel(highSdkChannelId)
                    }else{
                        manager.cancel(id)
                    }
                }else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        manager.deleteNotificationChannel(notList.first().notification.channelId)
                    }else{
                        manager.cancel(notList.first().id)
                    }
                }
            }
        } catch (e: Throwable) {
            // Any failure, such as a missing application making the cast throw, is printed, and
            // the post goes ahead without trimming.
            e.printStackTrace()
        }
    }

    /**
     * Calls within 3 seconds of the last accepted one are dropped. lastTriggerTime is set before
     * the checks so that overlapping runs see it.
     */
    fun runTask() {
        val sendFrom = SrcTrigger.TASK
        val log = "task from:${androidx.fragment.app.m_2.n(sendFrom)}"
        AppPrefs.logTagged(TAG, log)

        val currentTime = System.currentTimeMillis()
        // With lastTriggerTime at 10000 and now at 12500 the gap is 2500 < 3000, so the run stops;
        // from 13000 on it goes ahead.
        if ((currentTime-lastTriggerTime)<3000) {
            AppPrefs.logTagged(TAG, "task stop,")
            return
        }
        lastTriggerTime = currentTime
        if (!AppInfoUtil.canRunTask(TAG)) {
            lastTriggerTime = 0L
            return
        }
        val isGranted = UiUtils.application?.let { XXPermissions.isGranted(it, Permission.POST_NOTIFICATIONS) } == true
        if ( !isGranted ) {
            lastTriggerTime = 0L
            AppPrefs.logTagged(TAG, "task stop,no perm")
            return
        }

        trigger(SrcTouch.MAIN_RESIDENT, sendFrom)
    }

    fun trigger(touchFrom: Int, triggerFrom: Int) {
        val currentTimeInMillis = System.currentTimeMillis()
        // Adding 200 ms lets a gap just under the limit pass: 899800 ms since the last send plus
        // 200 meets a 15-minute limit. abs makes a startMillis in the future count by its
        // distance.
        val lastNotifyTime = currentTimeInMillis + 200
        val lastSendTime = state.startMillis

        val intervalInMillis = abs(lastNotifyTime - lastSendTime)
        // The minimum gap for every source is 10 s when DebugFlags.DEBUG_SUB is negative.
        // Otherwise it is config.triggerIntervalSec seconds, or 15 minutes when there is no config
        // or the value is not positive.
        var limit = 10*1000L
        if (DebugFlags.DEBUG_SUB.toInt() <0){
            limit = 10*1000L
        }else {
            val config = AdManager.getConfig()
            limit = if (config != null && config.triggerIntervalSec > 0) {
                config.triggerIntervalSec * 1000L
            } else {
                15 * 60 * 1000L
            }
        }

        if (intervalInMillis >= limit) {
            // Timer-started runs must also clear the schedule gap: scheduleIntervalSec, else 30
            // minutes, or 10 s under the debug flag. For example, a send 20 minutes ago with
            // default values passes the 15-minute gate but fails this one.
            if (SrcTrigger.TASK == triggerFrom) {
                val currentTimeInMillis = System.currentTimeMillis()
                val lastNotifyTime = currentTimeInMillis + 200
                val lastSendTime = state.startMillis

                val intervalInMillis = abs(lastNotifyTime - lastSendTime)
                var limit = 10*1000L
                if (DebugFlags.DEBUG_SUB.toInt() <0){
                    limit = 10*1000L
                }else {
                    val config = AdManager.getConfig()
                    limit = if (config != null && config.scheduleIntervalSec > 0) {
                        config.scheduleIntervalSec * 1000L
                    } else {
                        30 * 60 * 1000L
                    }
                }
                if (intervalInMillis < limit) {
                    val log = "last schedule time is :${state.startMillis}"
                    AppPrefs.logTagged(TAG, log)
                    lastTriggerTime = 0L
                    return
                }
            }
        }else{
            val log = "last trigger time is :${state.startMillis}"
            AppPrefs.logTagged(TAG, log)
            lastTriggerTime = 0L
            return
        }

        // Items from pickItems(false, false) come first; the first of them is sent with its own
        // text and the method ends.
        val needNotifyFilter = CleanItems.pickItems(false,false)
        if (!needNotifyFilter.isNullOrEmpty()) {
            val first = needNotifyFilter[0]
            sendNotification(touchFrom,triggerFrom,first, first.getText())
            return
        }
        // The second list is acted on only when it holds exactly one item: that item is sent if
        // canShow() allows it, and the random counts are reset either way. An empty list also
        // resets them, while two or more items send nothing and leave the counts as they are.
        val notifyPosFilter = CleanItems.pickItems(true,true)
        if (notifyPosFilter.size == 1) {
            val first = notifyPosFilter[0]
            if (first.canShow()) {
                sendNotification(touchFrom,triggerFrom,first, first.getText())
            }
            CleanItems.resetRandomCounts()
        }else{
            if (notifyPosFilter.isEmpty()) {
                CleanItems.resetRandomCounts()
            }
        }
    }
}
