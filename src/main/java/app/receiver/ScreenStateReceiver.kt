package app.receiver

import actionlog.AppPrefs
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Registered at run time by LitApp for power, user-present, screen-on and close-system-dialogs
 * broadcasts; it logs the action it receives.
 */
class ScreenStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        AppPrefs.logTagged("<screen>", intent?.action ?: "")
    }
}
