/*
 * Turns an XXPermissions request into a single Boolean result: true when all permissions are
 * granted, false on an ordinary denial.
 */
package actionlog

import android.os.Build
import androidx.fragment.app.FragmentActivity
import app.callback.ResultCallback
import callback.Callback
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionPageCallback
import com.hjq.permissions.XXPermissions

/**
 * 带 Boolean 结果的权限回调，授予后返回 true，拒绝返回 false。
 */
class BooleanPermissionCallback(
    private val activity: FragmentActivity,
    resultCallback: ResultCallback
) : OnPermissionCallback {

    private val callback: Callback<Boolean> = resultCallback

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        if (Build.VERSION.SDK_INT >= 30) PermissionUtils.android11 = true
        // A partial grant sends nothing from here.
        if (!allGranted) return
        callback.apply(true)
    }

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        if (Build.VERSION.SDK_INT >= 30) PermissionUtils.android11 = true
        // On a permanent denial the answer is not given yet. It waits for the settings page, and
        // BooleanPageCallback reports true or false when the user comes back from it.
        val pageCallback = BooleanPageCallback(callback)
        if (doNotAskAgain) {
            XXPermissions.startPermissionActivity(activity, permissions, pageCallback)
        } else {
            callback.apply(false)
        }
    }

    /**
     * Forwards the settings page outcome to the same callback that the request uses.
     */
    private class BooleanPageCallback(private val callback: Callback<Boolean>) : OnPermissionPageCallback {
        override fun onDenied() {
            callback.apply(false)
        }

        override fun onGranted() {
            callback.apply(true)
        }
    }
}
