/*
 * Binds the delete-confirmation layout to the view the base class inflated and hands each of its
 * two buttons to a callback object built from this dialog and a kind number. Whatever the buttons
 * do happens inside those callback classes.
 */
package dialog

import android.os.Bundle
import android.view.View
import actionlog.NavigationUtils
import app.callback.ActionCallback3
import app.callback.DispatchCallback
import com.rallalia.babi.databinding.WindowTlDelConBinding
import entity.FileInfo

/** Confirms removing the flagged app in model: allow uninstalls it, reject closes. */
class DeleteConfirmDialog : BaseDialogFragment() {
    /**
     * The caller sets this before the dialog is shown. Until then it is null, because nothing in
     * this class assigns it.
     */
    var model: FileInfo? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bind does not inflate anything. It throws if the inflated layout lacks any of the
        // binding's views, so the layout shown must match WindowTlDelConBinding.
        val binding = WindowTlDelConBinding.bind(view)
        NavigationUtils.setClickActionWithId(599, binding.allow, DispatchCallback(this, 2))
        NavigationUtils.setClickActionWithId(599, binding.reject, ActionCallback3(this, 3))
    }

    companion object {
        const val FLAGS4 = 0x4
    }
}
