/*
 * Moves the app activity to its pageHelper fragment. It logs an event when the Boolean argument is
 * true, clears the bar text, gives the fragment its style key and summary triple, shows it and
 * switches to ad mode.
 */
package app.list

import actionlog.ActionLog
import app.clean.ActivityStyles
import app.network2.EncodedStringTableJ
import app.network2.EventNames
import com.rallalia.babi.app.three.app.AppActivity
import callback.Callback

class SwitchCallback(
    private val activity: AppActivity,
    private val payload: Triple<*, *, *>
) : Callback<Any?> {
    override fun apply(o: Any?) {
        if (o as Boolean) {
            ActionLog.logAction(
                EventNames.eventK,
                EncodedStringTableJ.text13 to ActivityStyles.styleE.value
            )
        }
        activity.binding.bar.bar.setText("")

        // styleKey and summary are set before prepareFragment so they are in place when it runs.
        val fragment = activity.pageHelper
        fragment.styleKey = ActivityStyles.styleE.value
        // The cast is unchecked, so a triple with non-String members fails only later, when its
        // fields are read as String.
        @Suppress("UNCHECKED_CAST")
        fragment.summary = payload as Triple<String, String, String>
        activity.prepareFragment(fragment)
        activity.currentMode = activity.modeAd
    }
}
