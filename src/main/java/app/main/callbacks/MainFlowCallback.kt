/*
 * Stores a Boolean result into MainActivity.initialized, or, for kind 1, starts AuthorityActivity.
 * Kind 0 and every kind other than 1 act the same way.
 */
package app.main.callbacks

import android.content.Intent
import com.rallalia.babi.app.Five.AuthorityActivity
import com.rallalia.babi.app.two.MainActivity
import callback.Callback

class MainFlowCallback(
    val activity: MainActivity,
    val kind: Int
) : Callback<Any?> {

    override fun apply(param: Any?) {
        when (kind) {
            0 -> {
                val p1 = param as Boolean

                // The flag is written only while it is false, so it can only turn on. With false
                // and param true it becomes true, and a later false is ignored.
                if (!activity.initialized) {
                    activity.initialized = p1
                }
            }

            1 -> {
                param as Unit

                activity.startActivity(Intent(activity, AuthorityActivity::class.java))
            }

            else -> {
                val p1 = param as Boolean

                if (!activity.initialized) {
                    activity.initialized = p1
                }
            }
        }
    }
}
