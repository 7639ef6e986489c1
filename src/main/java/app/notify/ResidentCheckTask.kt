/*
 * Timer task that keeps the resident notification posted and now and then runs a cleanup check.
 * ActivityStyles.timeCheck decides whether the notification is forced again, and
 * ScheduleNotifier.checkCount paces the calls to NotiCleanPrefs.cleanIfDue.
 */
package app.notify

import actionlog.AppPrefs
import app.clean.ActivityStyles
import noti.clean.NotiCleanPrefs
import java.util.TimerTask

class ResidentCheckTask : TimerTask() {
    override fun run() {
        try {
            // After an hour the notification is posted again with true even if it is showing;
            // before that it is posted with false, and only if it is missing.
            if (ActivityStyles.timeCheck.isOverOneHour()) {
                //enter notification update
                AppPrefs.logTagged(ScheduleNotifier.TAG, "resi trigger,as over 1h")
                ResidentNotifier.showResidentNotification(true)
            } else {
                if (!ResidentNotifier.isResidentShowing()) {
                    AppPrefs.logTagged(ScheduleNotifier.TAG, "resi trigger")
                    //enter notification update
                    ResidentNotifier.showResidentNotification(false)
                }

            }
            // checkCount starts at 0 and goes up after this check, so runs with count 2, 4, 6
            // clean: the third, fifth and seventh run, and so on.
            if (ScheduleNotifier.checkCount > 0 && ScheduleNotifier.checkCount % 2 == 0) {
                NotiCleanPrefs.cleanIfDue()
            }
            ScheduleNotifier.checkCount++
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
