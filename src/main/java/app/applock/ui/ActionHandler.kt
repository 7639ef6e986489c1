/*
 * Runs one of two click actions chosen by kind. Kind 0 flips the sound flag of a TrackedApps
 * record, saves it and swaps the checkmark image in the given view. Any other kind passes a
 * PageEntry's actionId to MainActivity.handleStructure, so target and extra must have the types
 * that kind expects.
 */
package app.applock.ui

import actionlog.AppPrefs
import actionlog.UiUtils
import android.view.View
import android.widget.ImageView
import com.rallalia.babi.app.two.MainActivity
import com.clit.mana.R
import callback.Callback
import notify.trigger.PageEntry
import notify.trigger.TrackedApps

class ActionHandler(
    private val kind: Int,
    private val target: Any?,
    private val extra: Any
) : Callback<Unit> {

    override fun apply(arg: Unit) {
        when (kind) {
            0 -> {
                val lockInfo = target as TrackedApps?
                val view = extra as View
                // A null record does nothing: there is no save and no image change.
                if (lockInfo != null) {
                    lockInfo.sound = !lockInfo.sound
                    AppPrefs.saveAlRecord()
                    if (lockInfo.sound) {
                        UiUtils.setImageRes(view.findViewById<ImageView>(R.id.w_al_lock_gou), R.drawable.album_un_sel)
                    } else {
                        UiUtils.setImageRes(view.findViewById<ImageView>(R.id.w_al_lock_gou), R.drawable.gou)
                    }
                }
            }

            else -> {
                val activity = target as MainActivity
                val entry = extra as PageEntry
                activity.handleStructure(entry.actionId)
            }
        }
    }
}
