/*
 * Continues a dialog flow for an activity held weakly. The value given to apply is cast to Boolean
 * or Unit by type, so callers must match the two.
 */
package actionlog

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.callback.ActionCallback
import com.hjq.permissions.XXPermissions
import callback.Callback
import java.lang.ref.WeakReference

// type 0 requests storage access, any other type opens the anti screen
class PermissionStepCallback<T>(
    private val type: Int,
    private val weakRef: WeakReference<*>
) : Callback<T> {

    override fun apply(o: T) {
        when (type) {
            0 -> {
                // A value that is not a Boolean throws here, although the value itself is never
                // read.
                o as Boolean
                val fragmentActivity = weakRef.get() as FragmentActivity?
                val actionCallback = ActionCallback(weakRef, 14)
                // If the activity has been collected, no request is made and the ActionCallback is
                // never reached.
                if (fragmentActivity != null) {
                    XXPermissions.with(fragmentActivity)
                        .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                        .request(PermissionResultCallback(fragmentActivity, actionCallback))
                }
            }
            else -> {
                o as Unit
                NavigationUtils.startAntiActivity(weakRef.get() as Context?)
                (weakRef.get() as FragmentActivity?)?.finish()
            }
        }
    }
}
