/*
 * Kind 0 starts SuActivity from MainActivity. Any other kind sets up observers and opens the Su
 * page. Both branches need a Unit param, or the cast throws ClassCastException.
 */
package app.main.callbacks

import android.content.Intent
import com.rallalia.babi.app.four.SuActivity
import com.rallalia.babi.app.two.MainActivity
import callback.Callback
import actionlog.NavigationUtils

class SuActivityCallback(
    val activity: MainActivity,
    val kind: Int
) : Callback<Any?> {

    override fun apply(param: Any?) {
        when (kind) {
            0 -> {
                param as Unit

                activity.startActivity(Intent(activity, SuActivity::class.java))
            }

            else -> {
                param as Unit

                activity.setupObservers()
                NavigationUtils.openSuPage(activity)
            }
        }
    }
}
