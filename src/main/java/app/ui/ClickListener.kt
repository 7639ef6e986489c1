/*
 * Routes a click to one of four handlers chosen by type, first casting owner to the class that
 * handler expects.
 */
package app.ui

import actionlog.AppPrefs
import android.view.View
import com.rallalia.babi.app.four.SuActivity
import com.inmobi.media.u7_2
import com.vungle.ads.r0_2
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity

class ClickListener(private val owner: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // owner must match type, or the cast throws ClassCastException. Any type other than 0, 1
        // or 2 goes to the last branch.
        when (type) {
            0 -> {
                val activity = owner as SuActivity
                // Every type-0 click increments the activity's lastTapTime counter before the
                // check. Starting from 0, the sixth click is the first to turn logging on and log
                // "bar on", and each click after that does it again.
                if (++activity.lastTapTime > 5L) {
                    AppPrefs.logEnabled = true
                    AppPrefs.log("bar on")
                }
            }
            1 -> {
                u7_2.a(owner as u7_2, v)
            }
            2 -> {
                r0_2.e(owner as r0_2, v)
            }
            else -> {
                IntegrationInspectorActivity.d(
                    owner as IntegrationInspectorActivity,
                    v
                )
            }
        }
    }
}
