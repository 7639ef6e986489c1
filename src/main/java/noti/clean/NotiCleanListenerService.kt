package noti.clean

import android.app.Notification
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import com.google.gson.Gson
import entity.AppItem

/**
 * While the feature is on, each clearable notification posted by another app that is not kept out
 * (sp_not_hi_app_<pkg>) is stored in the list NotiCleanPrefs reads and then cancelled.
 */
class NotiCleanListenerService : NotificationListenerService() {

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        sbn ?: return
        val pkg = sbn.packageName
        if (!NotiCleanPrefs.isFeatureEnabled() || pkg == packageName || NotiCleanPrefs.isAppHidden(pkg)) return
        if (!sbn.isClearable) return
        val extras = sbn.notification.extras
        val item = AppItem().apply {
            key = sbn.key
            packageName = pkg
            title = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()
            content = extras.getCharSequence(Notification.EXTRA_TEXT)?.toString()
            time = sbn.postTime
        }
        val list = NotiCleanPrefs.loadMessages()
        list.add(item)
        NotiCleanPrefs.saveString(NotiCleanPrefs.KEY_MSG_LIST, Gson().toJson(list))
        cancelNotification(sbn.key)
        // The next ResidentCheckTask run posts the noti-clean notification, and an open list reloads.
        NotiCleanPrefs.needsCleanCheck = true
        NotiCleanPrefs.scheduleCallback?.apply(Unit)
    }
}
