/*
 * Runs the same three-way pattern for the external-storage permission step. Kind 0 requests
 * MANAGE_EXTERNAL_STORAGE and chains to PermissionRequestCallback kind 2, which opens the
 * permission request page. Kind 1 logs and applies the external-storage style. Any other kind sets
 * up observers and opens the external-storage page.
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

class ExternalStoragePermissionCallback(
    val activity: MainActivity,
    val kind: Int
) : Callback<Any?> {

    override fun apply(param: Any?) {
        when (kind) {
            0 -> {
                param as Boolean

                val doCallback = PermissionRequestCallback(activity, 2)
                XXPermissions.with(activity)
                    .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                    .request(UnitPermissionCallback(activity, doCallback))
            }

            1 -> {
                param as Unit

                ActionLog.logAction(EventNames.externalStorageEvent)

                activity.handleStructure(ActivityStyles.externalStorageStructure.style)
            }

            else -> {
                // Kinds 1 and above need a Unit param, so callers must pass Unit and not a Boolean
                // result.
                param as Unit

                activity.setupObservers()
                NavigationUtils.openExternalStoragePage(activity)
            }
        }
    }
}
