/*
 * Kind 0 logs the notify-hint event and applies the notify style to MainActivity. Every other kind
 * posts the formatted hint title through postDelayedWithActivity.
 */
package app.main.callbacks

import com.rallalia.babi.app.two.MainActivity
import com.clit.mana.R
import callback.Callback
import actionlog.ActionLog
import actionlog.NavigationUtils
import actionlog.UiUtils
import app.clean.ActivityStyles
import noti.clean.ListEvents

class NotifyHintCallback(
    val activity: MainActivity,
    val kind: Int
) : Callback<Any?> {

    override fun apply(param: Any?) {
        when (kind) {
            0 -> {
                param as Unit

                ActionLog.logAction(ListEvents.notifyHintEvent)

                activity.handleStructure(ActivityStyles.notifyStructure.style)
            }

            else -> {
                param as Unit

                // The title string is resolved when this branch runs, not when the delayed post
                // fires.
                NavigationUtils.postDelayedWithActivity(activity, UiUtils.getFormattedString(R.string.nt_hint_title))
            }
        }
    }
}
