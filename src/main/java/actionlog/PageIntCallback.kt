/*
 * Maps the outcome of the permission settings page to an Int: 1 when granted, -1 when denied.
 */
package actionlog

import callback.Callback
import com.hjq.permissions.OnPermissionPageCallback

/**
 * 跳转设置页返回结果的简单回调，根据是否授予权限返回1或-1。
 */
class PageIntCallback(private val callback: Callback<Int>) : OnPermissionPageCallback {
    override fun onDenied() {
        callback.apply(-1)
    }

    override fun onGranted() {
        callback.apply(1)
    }
}
