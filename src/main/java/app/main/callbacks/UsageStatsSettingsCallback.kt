/*
 * Handles the usage-stats settings step. Both kind 0 and the fallback request PACKAGE_USAGE_STATS
 * through SimplePermissionCallback, but they continue with different callbacks. Kind 0 continues
 * with FeatureDialogListener kind 2 and the fallback with UsageStatsDialogCallback kind 2. Kind 1
 * logs the settings event and applies the usage-stats settings style.
 */
package app.main.callbacks

import com.rallalia.babi.app.two.MainActivity
import com.hjq.permissions.XXPermissions
import callback.Callback
import actionlog.ActionLog
import actionlog.SimplePermissionCallback
import app.clean.ActivityStyles
import app.network2.EventNames

class UsageStatsSettingsCallback(
    val activity: MainActivity,
    val kind: Int
) : Callback<Any?> {

    override fun apply(param: Any?) {
        when (kind) {
            0 -> {
                param as Boolean

                val doCallback = FeatureDialogListener(activity, 2)
                XXPermissions.with(activity)
                    .permission("android.permission.PACKAGE_USAGE_STATS")
                    .request(SimplePermissionCallback(activity, doCallback))
            }

            1 -> {
                param as Unit

                ActionLog.logAction(EventNames.usageStatsSettingsEvent)

                activity.handleStructure(ActivityStyles.usageStatsSettingsStructure.style)
            }

            else -> {
                // Unlike the sibling classes, this fallback expects a Boolean and asks for the
                // permission rather than opening a page. A Unit param here throws
                // ClassCastException.
                param as Boolean

                val doCallback = UsageStatsDialogCallback(activity, 2)
                XXPermissions.with(activity)
                    .permission("android.permission.PACKAGE_USAGE_STATS")
                    .request(SimplePermissionCallback(activity, doCallback))
            }
        }
    }
}
