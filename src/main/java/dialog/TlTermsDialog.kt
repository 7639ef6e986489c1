/*
 * Binds the scan-terms layout and registers three click targets: allow and reject with kind 4, and
 * the desc1 text line with kind 3. Each is handed to a different callback class that receives this
 * dialog.
 */
package dialog

import android.os.Bundle
import android.view.View
import actionlog.NavigationUtils
import app.callback.ActionCallback
import app.callback.ActionCallback2
import app.callback.ResultCallback2
import com.rallalia.babi.databinding.WindowTltBinding

/** The virus-scan terms: allow accepts them, reject closes, the terms line opens the terms page. */
class TlTermsDialog : BaseDialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = WindowTltBinding.bind(view)
        NavigationUtils.setClickActionWithId(599, binding.allow, ActionCallback(this, 4))
        NavigationUtils.setClickActionWithId(599, binding.reject, ActionCallback2(this, 4))
        // desc1 is a text view, yet it is registered as a click target in the same way as the
        // buttons.
        NavigationUtils.setClickActionWithId(599, binding.desc1, ResultCallback2(this, 3))
    }
}
