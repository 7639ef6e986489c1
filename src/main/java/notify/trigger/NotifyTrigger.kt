/*
 * Gates a notification keyed by actionKey on a minimum interval and a same-day send count, both
 * read from AppPrefs. canShow resets a count left from an earlier day before comparing. register
 * adds the trigger to CleanItems.items only once, using equals and hashCode, which compare
 * actionKey.
 */
package notify.trigger

import actionlog.AppPrefs
import actionlog.UiUtils
import android.text.format.DateUtils
import app.clean.CleanItems

open class NotifyTrigger(
    val actionKey: String,
    val triggerRule: NotifyRule,
    val structure: PageEntry,
    var maxCount: Int,
    var intervalSec: Int
) {
    // The names CleanItems uses for the same fields.
    val id get() = actionKey
    val type get() = triggerRule
    val action get() = structure
    var limit by this::maxCount
    var interval by this::intervalSec

    open fun canShow(): Boolean {
        val lastNotifyTs = AppPrefs.sp.getLong("sp_schedule_notify_send_time_$actionKey", 0L)
        val sent = AppPrefs.getScheduleNotifyCount(this)
        AppPrefs.logTagged("<Trigger>", "$actionKey,$maxCount,$intervalSec,${UiUtils.FORMAT_DATE_TIME.format(lastNotifyTs)},$sent")
        // A count left from an earlier day is reset and treated as zero
        val count =
            if (lastNotifyTs > 0L && !DateUtils.isToday(lastNotifyTs)) {
                AppPrefs.resetScheduleNotifyCount(this)
                0L
            } else sent
        // Multiplying by 1000L keeps the product in Long; e.g. intervalSec 60 and a send 30 s ago
        // gives 30000 ms, not above 60000, so false.
        return System.currentTimeMillis() - lastNotifyTs > intervalSec * 1000L && count < maxCount
    }

    open fun getText(): CharSequence = ""

    fun register() {
        if (!CleanItems.items.contains(this)) CleanItems.items.add(this)
    }

    override fun equals(other: Any?) =
        if (other !is NotifyTrigger) false else other.actionKey == actionKey || super.equals(other)

    override fun hashCode(): Int {
        return actionKey.hashCode()
    }
}
