/*
 * Fills an uninstall confirmation dialog. The title and cancel label match the item-delete dialog,
 * while the action button reads as uninstall and the description formats count with the app-delete
 * string. The two buttons are bound to separate action callbacks under the same id 599.
 */
package dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.clit.mana.R
import actionlog.NavigationUtils
import actionlog.UiUtils
import app.callback.ActionCallback3
import app.callback.ActionCallback4

class DeleteWindow : BaseDialogFragment() {
    /**
     * Read only once in onViewCreated, so changing it after the view exists does not update the
     * text. For example, count 3 is formatted as "3".
     */
    var count = 0
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<TextView>(sg.bigo.ads.R.id.title)
        title.text = UiUtils.getFormattedString(R.string.w_del_item)

        val cancelButton = view.findViewById<TextView>(R.id.`cancel`)
        cancelButton.text = UiUtils.getFormattedString(R.string.`b_cancel`)
        val deleteButton = view.findViewById<TextView>(R.id.`delete`)
        deleteButton.text = UiUtils.getFormattedString(R.string.`b_uninstall`)
        val size = view.findViewById<TextView>(R.id.`size`)
        size.text = UiUtils.getFormattedString(R.string.`w_del_app_desc`, count.toString())

        val deleteTextView = view.findViewById<TextView>(R.id.`delete`)
        NavigationUtils.setClickActionWithId(599, deleteTextView, ActionCallback3(this, 2))

        val cancelTextView = view.findViewById<TextView>(R.id.`cancel`)
        NavigationUtils.setClickActionWithId(599, cancelTextView, ActionCallback4(this, 2))
    }

    companion object {
        const val FLAG_NONE = 0x0
    }
}
