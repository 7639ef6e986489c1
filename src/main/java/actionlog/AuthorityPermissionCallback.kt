/*
 * Adapts an XXPermissions result to two callbacks for an AuthorityActivity. The granted callback
 * runs only when every requested permission was granted. On a permanent denial, the denied
 * callback runs first and then the system settings page opens for the denied permissions.
 */
package actionlog

import android.os.Build
import androidx.fragment.app.FragmentActivity
import app.callback.ActionCallback
import app.callback.SimpleHandler
import callback.Callback
import com.rallalia.babi.app.Five.AuthorityActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * 带回调的权限回调，用于 AuthorityActivity。
 * 授予时执行 grantedCallback，拒绝且不再询问时执行 deniedCallback 并跳转设置页。
 */
class AuthorityPermissionCallback(
    activity: AuthorityActivity,
    grantedCallback: ActionCallback,
    deniedCallback: SimpleHandler
) : OnPermissionCallback {

    private val grantedCallback: Callback<Unit> = grantedCallback
    private val deniedCallback: Callback<Unit> = deniedCallback
    private val activity: FragmentActivity = activity

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        // On API 30 and above, any result, granted or denied, sets the shared flag in
        // PermissionUtils.
        if (Build.VERSION.SDK_INT >= 30) PermissionUtils.android11 = true
        // A partial grant stops here, so grantedCallback sees only full success.
        if (!allGranted) return
        grantedCallback.apply(Unit)
    }

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        if (Build.VERSION.SDK_INT >= 30) PermissionUtils.android11 = true
        if (doNotAskAgain) {
            deniedCallback.apply(Unit)
            XXPermissions.startPermissionActivity(activity, permissions)
        }
    }
}
