/*
 * Shows a fixed confirmation dialog whose title, description, cancel and confirm labels all come
 * from string resources, and binds the two buttons to separate click handlers. It takes no input
 * fields, so every instance looks the same.
 */
package dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.clit.mana.R
import actionlog.NavigationUtils
import actionlog.UiUtils
import app.callback.DispatchCallback
import app.callback.DispatchHandler

class ConfirmWindow : BaseDialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<TextView>(sg.bigo.ads.R.id.title)
        title.text = UiUtils.getFormattedString(R.string.comp_pic_window_confirm)

        val desc = view.findViewById<TextView>(R.id.`desc`)
        desc.text = UiUtils.getFormattedString(R.string.`comp_pic_window_confirm_desc`)
        val cancelButton = view.findViewById<TextView>(R.id.`cancel`)
        cancelButton.text = UiUtils.getFormattedString(R.string.`b_cancel`)
        val deleteButton = view.findViewById<TextView>(R.id.`delete`)
        deleteButton.text = UiUtils.getFormattedString(R.string.`comp_pic_window_btn`)

        // This lookup returns the same delete view that was labelled above.
        val deleteTextView = view.findViewById<TextView>(R.id.`delete`)
        NavigationUtils.setClickActionWithId(599, deleteTextView, DispatchHandler(this, 2))

        val cancel = view.findViewById<TextView>(R.id.`cancel`)
        // Unlike the confirm button, cancel passes 1 rather than 2 to its handler.
        NavigationUtils.setClickActionWithId(599, cancel, DispatchCallback(this, 1))
    }

    companion object {
        const val FLAG_NONE = 0x0
    }
}
