/*
 * Runs the callback once all requested permissions are granted. A permanent denial opens the
 * settings page with no callback, and an ordinary denial does nothing.
 */
package actionlog

import android.os.Build
import androidx.fragment.app.FragmentActivity
import callback.Callback
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * 简单的权限回调，授予后执行回调，拒绝且不再询问时跳转设置页。
 */
class SimplePermissionCallback(
    private val activity: FragmentActivity,
    private val callback: Callback<Unit>
) : OnPermissionCallback {

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        if (Build.VERSION.SDK_INT >= 30) PermissionUtils.android11 = true
        // Partial grants return here, so the callback sees only full success.
        if (!allGranted) return
        callback.apply(Unit)
    }

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        if (Build.VERSION.SDK_INT >= 30) PermissionUtils.android11 = true
        if (doNotAskAgain) {
            XXPermissions.startPermissionActivity(activity, permissions)
        }
    }
}
