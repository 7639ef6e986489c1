/*
 * Fills a confirmation dialog's title, prompt, cancel and action labels from string resources and
 * binds both buttons to click actions. The prompt embeds target, so target must be set before the
 * view is created.
 */
package dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.clit.mana.R
import actionlog.NavigationUtils
import actionlog.UiUtils
import app.callback.ResultCallback2
import app.callback.ResultHandler

class AutoWindow : BaseDialogFragment() {

    /**
     * Placed after the action label in the prompt, so target "Wi-Fi" gives "<label>: Wi-Fi ?". The
     * empty default leaves just ": ?".
     */
    var target : String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<TextView>(sg.bigo.ads.R.id.title)
        title.text = UiUtils.getFormattedString(R.string.comp_pic_window_confirm)

        view.findViewById<TextView>(R.id.`desc`).text = UiUtils.getFormattedString(R.string.`aut_btn`) + ": $target ?"

        // One variable is reused, first for the cancel view and then for the delete view, so each
        // view gets its own label.
        var desc = view.findViewById<TextView>(R.id.`cancel`)
        desc.text = UiUtils.getFormattedString(R.string.`b_cancel`)
        desc = view.findViewById(R.id.`delete`)
        desc.text = UiUtils.getFormattedString(R.string.`aut_btn`)

        val deleteTextView = view.findViewById<TextView>(R.id.`delete`)
        NavigationUtils.setClickActionWithId(599, deleteTextView, ResultHandler(this, 2))

        val cancel = view.findViewById<TextView>(R.id.`cancel`)
        NavigationUtils.setClickActionWithId(599, cancel, ResultCallback2(this, 2))
    }

    companion object {
        const val FLAG_NONE = 0x0
    }
}
