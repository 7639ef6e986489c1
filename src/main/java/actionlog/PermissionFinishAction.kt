package actionlog

import android.content.Context
import androidx.fragment.app.FragmentActivity
import callback.Callback
import com.hjq.permissions.XXPermissions
import java.lang.ref.WeakReference

/**
 * App manager after the usage dialog: type 0 requests usage access, then opens the app manager and finishes; any other type opens the virus scan and finishes (the shape of
 * PermissionStepCallback).
 */
class PermissionFinishAction(
    private val type: Int,
    private val weakRef: WeakReference<*>
) : Callback<Any?> {
    override fun apply(t: Any?) {
        when (type) {
            0 -> {
                val activity = weakRef.get() as FragmentActivity? ?: return
                XXPermissions.with(activity)
                    .permission("android.permission.PACKAGE_USAGE_STATS")
                    .request(SimplePermissionCallback(activity, Callback {
                        NavigationUtils.startAppActivity(weakRef.get() as Context?)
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
