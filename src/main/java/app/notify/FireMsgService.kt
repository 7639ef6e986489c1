package app.notify

import actionlog.AppPrefs
import app.clean.ActivityStyles
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import notify.trigger.TokenRecord

/**
 * Receives the fire (push) messages: a message naming a feature's actionId is posted through
 * FireMsgNotifier. A new FCM token is stored as the TokenRecord that LitApp reads.
 */
class FireMsgService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        val actionId = message.data[KEY_ACTION_ID] ?: return
        val entry = ActivityStyles.pageEntries.find { it.actionId == actionId } ?: return
        FireMsgNotifier.showFireNotification(entry)
    }

    override fun onNewToken(token: String) {
        AppPrefs.saveFirebaseMsgInfo(TokenRecord(token, System.currentTimeMillis()))
    }

    companion object {
        const val KEY_ACTION_ID = "action_id"
    }
}
