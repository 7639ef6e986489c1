/*
 * Binds the scan-introduction layout and hands its allow and reject buttons to callback objects
 * built from this dialog and kind 3. The dialog keeps no state of its own.
 */
package dialog

import android.os.Bundle
import android.view.View
import actionlog.NavigationUtils
import app.callback.ActionHandler
import app.callback.ResultHandler
import com.rallalia.babi.databinding.WindowTlIntBinding

/** The virus-scan introduction: allow reports true through onResult, reject closes. */
class TlIntroDialog : BaseDialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = WindowTlIntBinding.bind(view)
        // The two buttons use different callback classes with the same kind number.
        NavigationUtils.setClickActionWithId(599, binding.allow, ActionHandler(this, 3))
        NavigationUtils.setClickActionWithId(599, binding.reject, ResultHandler(this, 3))
    }
}
