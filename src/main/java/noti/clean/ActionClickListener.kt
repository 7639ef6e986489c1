/*
 * Handles a click for one list row: for type 0 it opens a confirm window naming the notification
 * item's app, and for any other type it flips a video group's checked flag and copies it to every
 * child. The owner is cast to the fragment class that matches the type, so the type and the owner
 * must agree.
 */
package noti.clean

import app.largefile.ActionCallback
import app.three.AnimationFragment
import app.video.VideoFragment
import callback.Callback
import com.clit.mana.R
import dialog.AutoWindow

class ActionClickListener(
    private val owner: AnimationFragment,
    private val position: Int,
    private val type: Int
) : Callback<Unit> {

    override fun apply(data: Unit) {
        when (type) {
            0 -> {
                val fragment = owner as NotiCleanFragment
                val item = fragment.model.items[position]

                AutoWindow()
                    .apply { target = item.appName }
                    .showDialog(
                        fragment.activity,
                        R.layout.window_confirm,
                        false,
                        false,
                        callback = ActionCallback(fragment, position, 1)

                    )
            }
            else -> {
                val fragment = owner as VideoFragment
                val groups = fragment.groups
                // Toggle the group and apply its state to every child
                groups[position].checked = !groups[position].checked
                for (child in groups[position].children) {
                    child.checked = groups[position].checked
                }
                // Only the group's row is redrawn, and updateSelection is then called so the
                // fragment can react to the changed flags.
                fragment.list.adapter?.notifyItemChanged(position)
                fragment.updateSelection()
            }
        }
    }

}
