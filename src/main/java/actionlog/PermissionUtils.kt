/*
 * Holds a shared flag and two permission checks that query XXPermissions against the application
 * context.
 */
package actionlog

import com.hjq.permissions.XXPermissions

// ---------------------------------------------------------------------------
// 通用权限检测与回调封装
// ---------------------------------------------------------------------------
object PermissionUtils {
    /**
     * Set to true by the permission callbacks in this package whenever a result arrives on API 30
     * or above.
     */
    @JvmField
    var android11 = false

    /**
     * 判断是否已授予发送通知权限。
     * Application 尚未就绪时返回 false。
     */
    @JvmStatic
    fun isNotificationGranted(): Boolean {
        // Returns false while UiUtils.application is null, without making any permission lookup.
        val context = UiUtils.application ?: return false
        return XXPermissions.isGranted(context, "android.permission.POST_NOTIFICATIONS")
    }

    /**
     * 判断是否已允许应用内容使用权限。
     */
    @JvmStatic
    fun isUsageStatsGranted(): Boolean {
        val context = UiUtils.application ?: return false
        return XXPermissions.isGranted(context, "android.permission.PACKAGE_USAGE_STATS")
    }
}
