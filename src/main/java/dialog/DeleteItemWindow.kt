/*
 * Builds a delete-items dialog whose description shows count, with cancel and delete buttons bound
 * to their own click handlers. Callers set count and then call show, which inflates the window_del
 * layout and passes the Boolean callback to showDialog. onViewCreated then fills in the text.
 */
package dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.clit.mana.R
import callback.Callback
import actionlog.NavigationUtils
import actionlog.UiUtils
import app.callback.ResultCallback
import app.callback.ResultDispatcher

class DeleteItemWindow : BaseDialogFragment() {
    /**
     * Formatted into the description with toString, so it must be set before show. The default 0
     * produces the description for zero items.
     */
    var count = 0
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<TextView>(sg.bigo.ads.R.id.title)
        title.text = UiUtils.getFormattedString(R.string.w_del_item)

        val cancelButton = view.findViewById<TextView>(R.id.`cancel`)
        cancelButton.text = UiUtils.getFormattedString(R.string.`b_cancel`)
        val deleteButton = view.findViewById<TextView>(R.id.`delete`)
        deleteButton.text = UiUtils.getFormattedString(R.string.`b_delete`)
        val size = view.findViewById<TextView>(R.id.`size`)
        size.text = UiUtils.getFormattedString(R.string.`w_del_item_desc`, count.toString())

        val deleteTextView = view.findViewById<TextView>(R.id.`delete`)
        NavigationUtils.setClickActionWithId(599, deleteTextView, ResultCallback(this, 2))

        val cancelTextView = view.findViewById<TextView>(R.id.`cancel`)
        NavigationUtils.setClickActionWithId(599, cancelTextView, ResultDispatcher(this, 2))
    }

    companion object {
        const val FLAG_NONE = 0x0
    }

    /**
     * A null activity is passed through to showDialog unchanged.
     */
    fun show(activity: FragmentActivity?, callback: Callback<Boolean>) {
        this.showDialog(activity, R.layout.window_del, callback = callback)
    }
}
