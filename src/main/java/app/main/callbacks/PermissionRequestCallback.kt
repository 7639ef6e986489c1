/*
 * Requests one of two permissions or opens a page, chosen by kind. Kind 0 requests
 * MANAGE_EXTERNAL_STORAGE and routes the outcome to ExternalStorageSettingsCallback kind 2. Kind 1
 * requests POST_NOTIFICATIONS and gives PermissionResultCallback both a MainStartCallback and a
 * NotifyHintCallback. Other kinds set up observers and open the permission request page.
 */
package app.main.callbacks

import com.rallalia.babi.app.two.MainActivity
import com.hjq.permissions.XXPermissions
import callback.Callback
import actionlog.NavigationUtils
import actionlog.PermissionResultCallback
import actionlog.UnitPermissionCallback
import app.applock.ui.MainStartCallback

class PermissionRequestCallback(
    val activity: MainActivity,
    val kind: Int
) : Callback<Any?> {

    override fun apply(param: Any?) {
        when (kind) {
            0 -> {
                param as Boolean

                val doCallback = ExternalStorageSettingsCallback(activity, 2)
                XXPermissions.with(activity)
                    .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                    .request(UnitPermissionCallback(activity, doCallback))
            }

            1 -> {
                // Only the type is checked. The Boolean value does not change which permission is
                // requested.
                param as Boolean

                // Kind 1 selects NotifyHintCallback's branch that posts the hint title, not the
                // one that logs and applies the style.
                val doCallback = NotifyHintCallback(activity, 1)
                val nativeBuilder = MainStartCallback(1)
                XXPermissions.with(activity)
                    .permission("android.permission.POST_NOTIFICATIONS")
                    .request(PermissionResultCallback(activity, nativeBuilder, doCallback))
            }

            else -> {
                param as Unit

                activity.setupObservers()
                NavigationUtils.openPermissionRequestPage(activity)
            }
        }
    }
}
