/*
 * Follows the same flow as SimplePermissionCallback. The Unit callback fires only when every
 * permission is granted, and a permanent denial opens the XXPermissions settings page without
 * reporting back.
 */
package actionlog

import android.os.Build
import androidx.fragment.app.FragmentActivity
import callback.Callback
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * 带 Unit 结果的权限回调，授予后返回 Unit。
 */
class UnitPermissionCallback(
    private val activity: FragmentActivity,
    private val callback: Callback<Unit>
) : OnPermissionCallback {

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        if (Build.VERSION.SDK_INT >= 30) PermissionUtils.android11 = true
        if (!allGranted) return
        callback.apply(Unit)
    }

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        // Runs on every denial, so the API 30 flag is set even when nothing else happens.
        if (Build.VERSION.SDK_INT >= 30) PermissionUtils.android11 = true
        if (doNotAskAgain) {
            XXPermissions.startPermissionActivity(activity, permissions)
        }
    }
}
