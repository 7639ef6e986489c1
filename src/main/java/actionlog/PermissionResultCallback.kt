/*
 * Runs onGrantedCallback when every requested permission is granted. On a permanent denial it
 * opens the settings page and then runs the optional onDeniedCallback.
 */
package actionlog

import android.os.Build
import androidx.fragment.app.FragmentActivity
import callback.Callback
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * 通用的权限结果回调封装类。
 */
class PermissionResultCallback(
    activity: FragmentActivity,
    private val onGrantedCallback: Callback<Unit>,
    private val onDeniedCallback: Callback<Unit>? = null
) : OnPermissionCallback {

    private val activity: FragmentActivity = activity

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        if (Build.VERSION.SDK_INT >= 30) PermissionUtils.android11 = true
        // An ordinary denial, where the user can still be asked again, triggers neither step. Here
        // the settings page opens before the denied callback runs, the reverse of
        // AuthorityPermissionCallback.
        if (doNotAskAgain) {
            XXPermissions.startPermissionActivity(activity, permissions)
            onDeniedCallback?.apply(Unit)
        }
    }

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        if (Build.VERSION.SDK_INT >= 30) PermissionUtils.android11 = true
        if (!allGranted) return
        onGrantedCallback.apply(Unit)
    }
}
