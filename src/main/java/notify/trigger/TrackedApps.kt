/*
 * Data class holding a label, enabled and sound flags and a package list; addPackage skips
 * duplicates and logs ADD_PACKAGE_EVENT only when a package is added. toString emits all four
 * fields as JSON under AnalyticsEvents keys.
 */
package notify.trigger

import actionlog.ActionLog
import app.network2.AnalyticsEvents
import org.json.JSONObject

data class TrackedApps(var label: String = "", var enabled: Boolean = true,
                       var sound: Boolean = true, val packages: MutableList<String> = ArrayList()) {
    fun addPackage(pkg: String) {
        if (!packages.contains(pkg)) {
            packages.add(pkg)
            ActionLog.logAction(AnalyticsEvents.ADD_PACKAGE_EVENT)
        }
    }
    override fun toString(): String {
        return JSONObject().apply {
            put(AnalyticsEvents.LABEL_KEY, label)
            put(AnalyticsEvents.ENABLED_KEY, enabled)
            put(AnalyticsEvents.SOUND_KEY, sound)
            put(AnalyticsEvents.PACKAGES_KEY, packages)
        }.toString()
    }
}
