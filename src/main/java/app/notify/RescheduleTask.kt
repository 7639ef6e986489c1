/*
 * Timer task that runs ScheduleNotifier.runTask and then checks whether AdManager2's timeout has
 * changed; if it has, it swaps ScheduleNotifier.timer for a new Timer that repeats this task at
 * the new interval.
 */
package app.notify

import app.ads.AdManager2
import java.util.Timer
import java.util.TimerTask

class RescheduleTask : TimerTask() {
    override fun run() {
        try {
            ScheduleNotifier.runTask()
            if (ScheduleNotifier.checkInterval != AdManager2.getTimeoutMillis()) {
                ScheduleNotifier.checkInterval = AdManager2.getTimeoutMillis()
                // Cancelling from inside a task lets this run finish, but the old timer never
                // fires again, so only the new timer keeps repeating.
                ScheduleNotifier.timer?.cancel()
                ScheduleNotifier.timer = null
                ScheduleNotifier.timer = Timer()
                ScheduleNotifier.timer?.schedule(RescheduleTask(), ScheduleNotifier.checkInterval, ScheduleNotifier.checkInterval)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
