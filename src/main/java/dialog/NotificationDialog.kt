/*
 * Binds the notification-permission layout and sets the close image's visibility from the base
 * class's showCloseImg. Both the allow button and the close image are then handed to callback
 * objects built from this dialog and kind 3.
 */
package dialog

import android.os.Bundle
import android.view.View
import actionlog.NavigationUtils
import app.callback.ActionCallback
import app.callback.ActionCallback2
import com.rallalia.babi.databinding.WindowNotifyBinding

/** Asks to allow notifications: allow reports true through onResult, the close image closes. */
class NotificationDialog : BaseDialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = WindowNotifyBinding.bind(view)
        // GONE, unlike INVISIBLE, also removes the image from layout. The flag is read only here,
        // so it has to be set before the view is created.
        binding.dialogNtClose.visibility = if (showCloseImg) View.VISIBLE else View.GONE
        NavigationUtils.setClickActionWithId(599, binding.allow, ActionCallback2(this, 3))
        NavigationUtils.setClickActionWithId(599, binding.dialogNtClose, ActionCallback(this, 3))
    }
}
