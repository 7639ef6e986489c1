/*
 * Renders an exit dialog whose icon, title, description and action label come from a PageEntry. It
 * also adds a quit button, optionally shows a banner ad and logs a show event. When data is null,
 * the entry-driven views keep their layout defaults, but quit, close and the action button are
 * still bound. The banner loads only when consent is granted, into the native_ad container, using
 * the activity held by AdManager.
 */
package dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.clit.mana.R
import callback.Callback
import app.ads.AdManager2
import app.ads.AdManager
import notify.trigger.PageEntry
import actionlog.ActionLog
import actionlog.NavigationUtils
import actionlog.UiUtils
import app.callback.ActionDispatcher
import app.callback.ActionHandler
import app.callback.PermissionDispatcher
import app.network2.EventStrings

class ExitWindow : BaseDialogFragment() {

    /**
     * Its maxCount is passed where an image resource is expected, and scope, delaySec and limit
     * where string resource ids are expected.
     */
    var data: PageEntry? = null

    var callback: Callback<Unit>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        data?.also {
            val viewById = view.findViewById<ImageView>(R.id.`window_exit_icon`)
            UiUtils.setImageRes(viewById, it.maxCount)

            val viewById1 = view.findViewById<TextView>(sg.bigo.ads.R.id.title)
            viewById1.text = UiUtils.getFormattedString(it.scope)
            var textView = view.findViewById<TextView>(R.id.`desc`)
            textView.text = UiUtils.getFormattedString(it.delaySec)
            textView = view.findViewById(R.id.`delete`)
            textView.text = UiUtils.getFormattedString(it.limit)
        }

        var quitButton = view.findViewById<TextView>(R.id.`quit`)
        quitButton.text = UiUtils.getFormattedString(R.string.`b_quit`)

        if (AdManager2.isConsentGranted()) {
            AdManager.showBanner("57", AdManager.currentActivity?.get(), view.findViewById<ViewGroup>(R.id.`native_ad`))
        }

        val deleteTextView = view.findViewById<TextView>(R.id.`delete`)
        NavigationUtils.setClickActionWithId(599, deleteTextView, ActionDispatcher(this, 2))

        NavigationUtils.setClickActionWithId(599, quitButton, PermissionDispatcher(this, 2))

        val viewById2 = view.findViewById<View>(R.id.`window_exit_close`)
        NavigationUtils.setClickActionWithId(599, viewById2, ActionHandler(this, 2))

        ActionLog.log(EventStrings.exitWindowShow)
    }

    companion object {
        const val FLAG_NONE = 0x0
    }
}
