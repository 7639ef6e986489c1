package app.applock.ui

import actionlog.ActionLog
import actionlog.AppPrefs
import actionlog.NavigationUtils
import actionlog.UiUtils
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.view.View
import android.view.WindowManager
import app.network2.AnalyticsEvents
import com.hjq.permissions.XXPermissions
import java.util.Timer
import java.util.TimerTask

/**
 * Polls usage events every 500 ms. When a locked package becomes the top app, it opens the
 * password check.
 */
object AppUsageMonitor {

    @Volatile
    var running: Boolean = false

    const val TAG = "<PGL>"
    private var timer: Timer? = Timer()
    private var lastPackage = ""

    private fun getForegroundPackage(): String? {
        val context = UiUtils.application
        // If application is null, this cast throws, because null cannot be cast to
        // UsageStatsManager.
        val usageStatsManager = context?.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val endTime = System.currentTimeMillis()
        // Looks back one hour: endTime minus 3,600,000 ms. The last ACTIVITY_RESUMED event wins.
        // null means no app resumed in that window.
        val startTime = endTime - 1000L * 3600
        val usageEvents = usageStatsManager.queryEvents(startTime, endTime)
        var lastTopPackage: String? = null
        val event = UsageEvents.Event()
        while (usageEvents.hasNextEvent()) {
            usageEvents.getNextEvent(event)
            if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED) {
                lastTopPackage = event.packageName
            }
        }
        return lastTopPackage
    }

    fun reportPackage(pkgName: String) {
        try {
            // Failures are printed and swallowed so the caller goes on to restart monitoring.
            NavigationUtils.startLauncher(UiUtils.application, "1", pkgName)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Removes the overlay view and logs when the record's sound flag is off.
     */
    fun removeOverlay(view: View) {
        val context = UiUtils.application
        val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The view is removed before the record is read, so it goes even when no record exists.
        windowManager.removeView(view)
        val lockInfo = AppPrefs.getAlRecordCached() ?: return
        if (lockInfo.label.isEmpty()) return
        if (!lockInfo.sound) {
            ActionLog.logAction(AnalyticsEvents.overlayClose)
        }
    }

    fun startMonitoring() {
        // Each early return leaves running false, so a later call can retry once the permission
        // and a usable record are in place.
        val granted = UiUtils.application?.let { XXPermissions.isGranted(it, "android.permission.PACKAGE_USAGE_STATS") } == true
        if (!granted) return
        if (running) return
        val lockInfo = AppPrefs.getAlRecordCached() ?: return
        if (lockInfo.label.isEmpty()) return
        if (lockInfo.packages.isEmpty()) return
        if (!lockInfo.enabled) return

        // Set before scheduling, so any later call returns early. A stop cancels and drops the
        // timer, and a cancelled Timer cannot schedule again, hence the fresh one.
        running = true
        if (timer == null) {
            timer = Timer()
        }
        timer?.schedule(object : TimerTask() {
            override fun run() {
                try {
                    val topPkg = getForegroundPackage()
                    AppPrefs.logTagged(
                        TAG,
                        "topPkg:" + topPkg + "," + lastPackage + "," + lockInfo.enabled + "," +
                                lockInfo.packages.contains(topPkg)
                    )

                    // Force stop if the pref status is disabled
                    if (!lockInfo.enabled) {
                        // Clearing running and dropping the timer lets startMonitoring begin
                        // afresh later.
                        running = false
                        timer?.cancel()
                        timer = null
                        return
                    }

                    // Show the password check for a locked app that came to the foreground
                    if (
                        !topPkg.isNullOrEmpty() &&
                        topPkg != lastPackage &&
                        !topPkg.contains("com.clit.mana", false)
                    ) {
                        // lastPackage is the last other app on top: it stops the check firing every
                        // 500 ms while the same locked app stays on top, and another app coming up
                        // replaces it, so the locked app asks again when it returns. Packages
                        // containing this app's name (its check screen) never change it.
                        lastPackage = topPkg
                        if (lockInfo.packages.contains(topPkg)) NavigationUtils.startPasswordCheck(topPkg)
                    }
                } catch (e: Throwable) {
                    // A failure in one tick is swallowed so the timer keeps firing.
                    e.printStackTrace()
                }
            }
        }, 500L, 500L)
    }
}
