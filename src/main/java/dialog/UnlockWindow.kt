/*
 * Asks whether to unlock one app, showing its name in the title string and its icon as a rounded
 * image, with cancel and unlock buttons bound to separate callbacks. info, or its alias app,
 * should be set before the view is created. A null info yields an empty name and a null icon.
 */
package dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.clit.mana.R
import appinfo.AppInfo2
import actionlog.NavigationUtils
import actionlog.UiUtils
import app.callback.ActionCallback2
import app.callback.DialogCallback

class UnlockWindow : BaseDialogFragment() {

    var info: AppInfo2? = null

    /** The same app as info (ItemClickHandler's name for it). */
    var app: AppInfo2?
        get() = info
        set(value) {
            info = value
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cancel = view.findViewById<TextView>(R.id.`cancel`)
        cancel.text = UiUtils.getFormattedString(R.string.`b_cancel`)

        // The unlock button reuses the delete id from the layout. The same variable is then
        // pointed at the app name view.
        var unlock = view.findViewById<TextView>(R.id.`delete`)
        unlock.text = UiUtils.getFormattedString(R.string.`w_al_btn_unlock`)
        unlock = view.findViewById(R.id.`app_name`)
        unlock.text = UiUtils.getFormattedString(R.string.`w_al_unlock_title`, info?.appName ?: "")
        UiUtils.loadRoundedDrawable(view.findViewById<ImageView>(R.id.`app_logo`), info?.icon)

        val cancelTextView = view.findViewById<TextView>(R.id.`cancel`)
        NavigationUtils.setClickActionWithId(599, cancelTextView, ActionCallback2(this, 2))

        val deleteTextView = view.findViewById<TextView>(R.id.`delete`)
        NavigationUtils.setClickActionWithId(599, deleteTextView, DialogCallback(this, 2))
        val dialog = dialog
        // Touching outside the dialog or pressing back dismisses it.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
    }

    companion object {
        const val FLAG_NONE = 0x0
    }
}
