/*
 * Handles a callback value by kind: kind 1 logs an action and calls the resident notifier, kind 2
 * counts true results, and other kinds only check the input's type.
 */
package app.ads4

import app.ads.AdManager2
import app.config2.AppConfig
import app.network2.FireMessages
import actionlog.ActionLog
import app.notify.ResidentNotifier
import callback.Callback

class AdCloseCallback(@JvmField val kind: Int) : Callback<Any?> {
    override fun apply(input: Any?) {
        when (kind) {
            0 -> {
                input as Boolean
            }

            1 -> {
                input as Unit

                ActionLog.logAction(FireMessages.text15)

                ResidentNotifier.showResidentNotification(false)
            }

            2 -> {
                // Only true increments the count; a non-Boolean input throws ClassCastException.
                if (input as Boolean) {
                    AdManager2.scanCount += 1
                }
            }

            else -> {
                input as AppConfig
            }
        }
    }
}
