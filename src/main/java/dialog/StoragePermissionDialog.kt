/*
 * Binds the storage-permission layout and hands the allow and reject buttons to callback objects
 * built from this dialog and kind 3. display and show both go to showDialog with this dialog's own
 * layout and the caller's Boolean callback.
 */
package dialog

import android.os.Bundle
import android.view.View
import actionlog.NavigationUtils
import androidx.fragment.app.FragmentActivity
import app.callback.DialogCallback
import app.callback.DispatchHandler
import callback.Callback
import com.clit.mana.R
import com.rallalia.babi.databinding.WindowStorageBinding

/** Asks to grant all-files access; allow reports true through onResult. */
class StoragePermissionDialog : BaseDialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = WindowStorageBinding.bind(view)
        NavigationUtils.setClickActionWithId(599, binding.allow, DialogCallback(this, 3))
        NavigationUtils.setClickActionWithId(599, binding.reject, DispatchHandler(this, 3))
    }

    /**
     * Passes window_storage, so the layout inflated always matches WindowStorageBinding in
     * onViewCreated. The two false flags and the callback go on to showDialog unchanged.
     */
    fun display(activity: FragmentActivity?, callback: Callback<Boolean>) {
        showDialog(activity, R.layout.window_storage, false, false, callback)
    }

    /**
     * show is another name for display: same arguments, same result.
     */
    fun show(activity: FragmentActivity?, callback: Callback<Boolean>) = display(activity, callback)
}
