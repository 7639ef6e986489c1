/*
 * Dispatches on kind. Kind 1 logs that the resident notification was turned off and calls
 * showResidentNotification with false. Any other kind only casts its argument to StatsCounter.
 */
package app.applock.ui

import actionlog.ActionLog
import app.config2.StatsCounter
import callback.Callback
import app.network2.FireMessages
import app.notify.ResidentNotifier

class MainStartCallback(
    private val kind: Int
) : Callback<Any?> {
    override fun apply(o: Any?) {
        when (kind) {
            1 -> {
                o as Unit
                ActionLog.logAction(FireMessages.residentNotifyOff)
                ResidentNotifier.showResidentNotification(false)
                return
            }
            else -> {
                o as StatsCounter
                return
            }
        }
    }
}
