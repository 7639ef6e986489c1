package actionlog

import android.content.Context
import androidx.fragment.app.FragmentActivity
import callback.Callback
import com.hjq.permissions.XXPermissions
import java.lang.ref.WeakReference

/**
 * Video clean after the storage dialog: type 0 requests all-files access, then opens the video screen and finishes; any other type opens the virus scan and finishes (the shape of
 * PermissionStepCallback). PermissionFinishAction and StoragePermissionFinishAction are the same step for
 * other screens.
 */
open class PermissionChainAction(
    private val type: Int,
    private val weakRef: WeakReference<*>,
    private val permission: String = "android.permission.MANAGE_EXTERNAL_STORAGE",
    private val openPage: (Context?) -> Unit = NavigationUtils::startVideoActivity
) : Callback<Any?> {
    override fun apply(t: Any?) {
        when (type) {
            0 -> {
                val activity = weakRef.get() as FragmentActivity? ?: return
                XXPermissions.with(activity)
                    .permission(permission)
                    .request(UnitPermissionCallback(activity, Callback {
                        openPage(weakRef.get() as Context?)
                        (weakRef.get() as FragmentActivity?)?.finish()
                    }))
            }
            else -> {
                NavigationUtils.startAntiActivity(weakRef.get() as Context?)
                (weakRef.get() as FragmentActivity?)?.finish()
            }
        }
    }
}
