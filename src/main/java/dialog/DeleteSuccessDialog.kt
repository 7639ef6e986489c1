/*
 * Binds the deletion-result layout and hands its single button to a callback object built from
 * this dialog and kind 3. The model field is left for the caller to fill.
 */
package dialog

import android.os.Bundle
import android.view.View
import actionlog.NavigationUtils
import app.callback.ResultDispatcher
import com.rallalia.babi.databinding.WindowTlDelSucBinding
import entity.FileInfo

/** The flagged app in model was removed: allow reports true through onResult. */
class DeleteSuccessDialog : BaseDialogFragment() {
    var model: FileInfo? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = WindowTlDelSucBinding.bind(view)
        // Only one click handler is registered. Any other view in the layout reacts only as the
        // layout itself defines.
        NavigationUtils.setClickActionWithId(599, binding.allow, ResultDispatcher(this, 3))
    }
}
