/*
 * Runs the settings step of the external-storage chain, chosen by kind. Kind 0 requests
 * MANAGE_EXTERNAL_STORAGE and hands the outcome to ExternalStorageFlowCallback kind 2, so the flow
 * page opens next. Kind 1 logs the settings event and applies the settings style. Any other kind
 * sets up observers and opens the settings page.
 */
package app.main.callbacks

import com.rallalia.babi.app.two.MainActivity
import com.hjq.permissions.XXPermissions
import callback.Callback
import actionlog.ActionLog
import actionlog.NavigationUtils
import actionlog.UnitPermissionCallback
import app.clean.ActivityStyles
import app.network2.EventNames

class ExternalStorageSettingsCallback(
    val activity: MainActivity,
    val kind: Int
) : Callback<Any?> {

    override fun apply(param: Any?) {
        when (kind) {
            0 -> {
                param as Boolean

                // Each kind-0 class in this package chains to another class's fallback branch, so
                // a chain ends by opening a page rather than asking again.
                val doCallback = ExternalStorageFlowCallback(activity, 2)
                XXPermissions.with(activity)
                    .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                    .request(UnitPermissionCallback(activity, doCallback))
            }

            1 -> {
                param as Unit

                ActionLog.logAction(EventNames.externalStorageSettingsEvent)

                activity.handleStructure(ActivityStyles.externalStorageSettingsStructure.style)
            }

            else -> {
                param as Unit

                activity.setupObservers()
                NavigationUtils.openExternalStorageSettingsPage(activity)
            }
        }
    }
}
