/*
 * Handles the usage-stats permission step, chosen by kind. Kind 0 requests PACKAGE_USAGE_STATS
 * through SimplePermissionCallback and continues with NativeAdCallback kind 1. Kind 1 logs the
 * usage-stats event and applies its style. Any other kind sets up observers and opens the
 * usage-stats page.
 */
package app.main.callbacks

import com.rallalia.babi.app.two.MainActivity
import com.hjq.permissions.XXPermissions
import callback.Callback
import actionlog.ActionLog
import actionlog.NavigationUtils
import actionlog.SimplePermissionCallback
import app.clean.ActivityStyles
import app.network2.EventNames

class UsageStatsPermissionCallback(
    val activity: MainActivity,
    val kind: Int
) : Callback<Any?> {

    override fun apply(param: Any?) {
        when (kind) {
            0 -> {
                param as Boolean

                // NativeAdCallback kind 1 takes its fallback branch, so the chain ends by opening
                // the usage-access page.
                val doCallback = NativeAdCallback(activity, 1)
                XXPermissions.with(activity)
                    .permission("android.permission.PACKAGE_USAGE_STATS")
                    .request(SimplePermissionCallback(activity, doCallback))
            }

            1 -> {
                param as Unit

                ActionLog.logAction(EventNames.usageStatsEvent)

                activity.handleStructure(ActivityStyles.usageStatsStructure.style)
            }

            else -> {
                param as Unit

                activity.setupObservers()
                NavigationUtils.openUsageStatsPage(activity)
            }
        }
    }
}
