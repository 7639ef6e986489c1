/*
 * Keeps a persistent notification with id 777 that offers four entry points, each tap routed
 * through a PendingIntent to NtTransitionActivity. showResidentNotification first checks the
 * AdManager2 flag and the notification permission. It then builds and posts only when asked to
 * force it, or when isResidentShowing finds no active notification with id 777.
 * createTransitionIntent is shared with the other notifiers in this package and advances the
 * shared requestCode counter on every call, so each PendingIntent it returns gets its own request
 * code.
 */
package app.notify

import actionlog.AppPrefs
import actionlog.UiUtils
import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.fragment.app.m_2
import app.ads.AdManager2
import app.clean.ActivityStyles
import app.clean.CleanItems
import app.network2.IntentExtras
import com.rallalia.babi.app.four.NtTransitionActivity
import com.clit.mana.R
import com.hjq.permissions.XXPermissions

/**
 * 常驻系统通知管理类
 */
object ResidentNotifier {

    /**
     * This request code counter is shared by every createTransitionIntent call, and the first call
     * uses 4000.
     */
    @Volatile
    var requestCode = 3999

    /**
     * 检查常驻通知是否已显示
     * @return true 如果通知已显示，否则 false
     */
    fun isResidentShowing(): Boolean {
        val nm = UiUtils.application!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Only this app's still-active notifications are listed, so the check is true only while
        // id 777 is showing; after a cancel, the next non-forced call posts again.
        val activeNotifications = nm.activeNotifications
        for (sbn in activeNotifications) {
            if (777 == sbn.id) return true
        }
        return false
    }

    /**
     * 显示常驻系统通知
     * @param forceShow 是否强制刷新显示，即使已经显示
     */
    fun showResidentNotification(forceShow: Boolean) {
        if (AdManager2.isFeatureEnabled()) {
            AppPrefs.logTagged("<Resi-Not>", "task stop,,")
            return
        }
        // Check permission
        val application = UiUtils.application
        if (application == null || !XXPermissions.isGranted(application, Manifest.permission.POST_NOTIFICATIONS)) {
            AppPrefs.logTagged("<Resi-Not>", "task stop,,no perm")
            return
        }
        // A forced call rebuilds the views and re-posts under id 777, replacing the shown
        // notification in place; the clean dot visibility is recomputed on every such build.
        if (forceShow || !isResidentShowing()) {
            val notification = buildResidentNotification()
            val notificationManager = UiUtils.application!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(777, notification)
        }
    }

    /**
     * 构建常驻通知的标准视图和大视图
     * @return 构建好的 [Notification] 对象
     */
    fun buildResidentNotification(): Notification {
        val content = RemoteViews(UiUtils.application!!.packageName, R.layout.inflate_nt_base)
        val contentBig = RemoteViews(UiUtils.application!!.packageName, R.layout.inflate_nt_base_large)
        val nameClean = UiUtils.application!!.getString(R.string.m_00)
        val nameAnti = UiUtils.application!!.getString(R.string.m_5)
        val nameAppMgr = UiUtils.application!!.getString(R.string.m_0)
        val nameLargeFile = UiUtils.application!!.getString(R.string.m_4)
        content.setTextViewText(R.id.module_title_clean, nameClean)
        content.setTextViewText(R.id.module_title_anti, nameAnti)
        content.setTextViewText(R.id.module_title_app_mgr, nameAppMgr)
        content.setTextViewText(R.id.module_title_large_file, nameLargeFile)
        val cleanStructure = ActivityStyles.cleanEntry
        val antiStructure = ActivityStyles.antiEntry
        val appMgrStructure = ActivityStyles.appMgrEntry
        val largeFileStructure = ActivityStyles.largeFileEntry
        // All eight tap targets share this trigger key and differ only in target actionId and card
        // type: the collapsed views use card type 1 and the expanded views 3, all with notify id 0
        // and actionFrom 3.
        val actionKey = CleanItems.placeholder.actionKey
        // Every call below takes a new request code, which keeps the eight PendingIntents
        // distinct. With equal request codes, intents to the same activity would match as one
        // because extras are ignored when comparing, and FLAG_UPDATE_CURRENT would let the last
        // extras win.
        content.setOnClickPendingIntent(R.id.module_clean,
            createTransitionIntent(0, 1, 3,
                1, cleanStructure.actionId, actionKey)
        )
        content.setOnClickPendingIntent(R.id.module_anti,
            createTransitionIntent(0, 1, 3,
                1, antiStructure.actionId, actionKey)
        )
        content.setOnClickPendingIntent(R.id.module_app_mgr,
            createTransitionIntent(0, 1, 3,
                1, appMgrStructure.actionId, actionKey)
        )
        content.setOnClickPendingIntent(R.id.module_large_file,
            createTransitionIntent(0, 1, 3,
                1, largeFileStructure.actionId, actionKey)
        )
        // The dot on the clean entry is hidden only when its actionId is non-empty and
        // wasShownToday returns true; an empty actionId always leaves it visible.
        content.setViewVisibility(R.id.module_dot_clean,
            if (cleanStructure.actionId.isNotEmpty() && cleanStructure.wasShownToday()) View.GONE else View.VISIBLE
        )

        contentBig.setTextViewText(R.id.module_title_clean, nameClean)
        contentBig.setTextViewText(R.id.module_title_anti, nameAnti)
        contentBig.setTextViewText(R.id.module_title_app_mgr, nameAppMgr)
        contentBig.setTextViewText(R.id.module_title_large_file, nameLargeFile)
        contentBig.setOnClickPendingIntent(R.id.module_clean,
            createTransitionIntent(0, 1, 3,
                3, cleanStructure.actionId, actionKey)
        )
        contentBig.setOnClickPendingIntent(R.id.module_anti,
            createTransitionIntent(0, 1, 3,
                3, antiStructure.actionId, actionKey)
        )
        contentBig.setOnClickPendingIntent(R.id.module_app_mgr,
            createTransitionIntent(0, 1, 3,
                3, appMgrStructure.actionId, actionKey)
        )
        contentBig.setOnClickPendingIntent(R.id.module_large_file,
            createTransitionIntent(0, 1, 3,
                3, largeFileStructure.actionId, actionKey)
        )
        contentBig.setViewVisibility(R.id.module_dot_clean,
            if (cleanStructure.actionId.isNotEmpty() && cleanStructure.wasShownToday()) View.GONE else View.VISIBLE
        )

        val text = UiUtils.getFormattedString(com.alex.max.R.string.app_name)
        val builder = NotificationCompat.Builder(UiUtils.application!!, "Resi_channel_")
        builder.setSmallIcon(R.mipmap.ic_launcher)
        builder.setContentTitle(text)
        builder.setOngoing(true)
        builder.setShowWhen(true)
        builder.setCustomContentView(content)
        builder.setCustomBigContentView(contentBig)
        builder.setAutoCancel(false)
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        // No vibration, no sound and alert-once together mean that forced re-posts of id 777
        // update the views without alerting the user again.
        builder.setVibrate(null)
        builder.setSound(null)
        builder.setOnlyAlertOnce(true)
        // Zero light values leave FLAG_SHOW_LIGHTS cleared.
        builder.setLights(Color.TRANSPARENT, 0, 0)
        builder.setGroupSummary(false)
        builder.setGroup(text)
        val notificationManager = UiUtils.application!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // One fixed channel id is used, so every build re-registers the same channel rather
            // than adding a new one.
            val channel = NotificationChannel("Resi_channel_", "Resi_name", NotificationManager.IMPORTANCE_MAX)
            notificationManager.createNotificationChannel(channel)
        }
        return builder.build()
    }
    /**
     * 生成点击通知后跳转的 PendingIntent
     * @param actionId 动作ID
     * @param touchFrom 用户交互来源类型
     * @param actionFrom 动作来源类型
     * @param cardType 卡片类型
     * @param toStructureAction 目标结构动作
     * @param triggerFromAction 触发来源动作
     * @return PendingIntent 用于通知跳转
     */
    fun createTransitionIntent(actionId: Int, touchFrom: Int, actionFrom: Int, cardType: Int, toStructureAction: String, triggerFromAction: String): PendingIntent {
        // The intent is explicit to NtTransitionActivity and pinned to the app's own package;
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a notification
        // rather than from another activity.
        val intent = Intent(UiUtils.application, NtTransitionActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setPackage(UiUtils.application!!.packageName)
        intent.putExtra(IntentExtras.CARD_TYPE, cardType.toString())
        // touchFrom is shifted down by one before being stored as text, so a value of 1 arrives as
        // "0".
        intent.putExtra(IntentExtras.TOUCH_FROM, (touchFrom - 1).toString())
        intent.putExtra(IntentExtras.ACTION_FROM, m_2.d(actionFrom))
        intent.putExtra(IntentExtras.TO_STRUCTURE_ACTION, toStructureAction)
        intent.putExtra(IntentExtras.TRIGGER_FROM_ACTION, triggerFromAction)
        intent.putExtra(IntentExtras.NOTIFY_ID, actionId)
        // The counter is incremented before use and wrapped back to 1 on reaching Int.MAX_VALUE,
        // so MAX_VALUE itself is never used; starting from 3999, the sequence runs 4000, 4001 and
        // onward.
        requestCode++
        if (requestCode == Int.MAX_VALUE) requestCode = 1
        // Android 12 and later reject a PendingIntent without a mutability flag, so FLAG_IMMUTABLE
        // is added there; FLAG_UPDATE_CURRENT refreshes the extras when an equal intent with the
        // same request code already exists.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        val pi = PendingIntent.getActivity(UiUtils.application, requestCode, intent, flag)
        return pi
    }
}
