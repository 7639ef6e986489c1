/*
 * Binds the scan-failure layout and adjusts it from two fields before wiring the allow and reject
 * buttons to callback objects built from this dialog and kind 3. Both fields are read once in
 * onViewCreated, so changing them after the view exists has no effect.
 */
package dialog

import android.os.Bundle
import android.view.View
import actionlog.NavigationUtils
import actionlog.UiUtils
import androidx.fragment.app.FragmentActivity
import app.callback.ActionDispatcher
import app.callback.PermissionDispatcher
import callback.Callback
import com.clit.mana.R
import com.rallalia.babi.databinding.WindowTlFailBinding

/**
 * The virus scan failed: allow reports true (retry), reject false. messageRes replaces the text
 * when set; showSecondary shows the reject button.
 */
class TlFailDialog : BaseDialogFragment() {
    var showSecondary = false
    /**
     * Holds a string resource id, with 0 meaning none set.
     */
    var messageRes = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = WindowTlFailBinding.bind(view)
        // With the default 0 the layout's own description text stays. A nonzero id is formatted
        // through UiUtils and replaces that text.
        if (messageRes != 0) binding.desc.text = UiUtils.getFormattedString(messageRes)
        // The reject click handler is registered even while the button is GONE, so it only takes
        // effect once the button is shown.
        binding.reject.visibility = if (showSecondary) View.VISIBLE else View.GONE
        NavigationUtils.setClickActionWithId(599, binding.allow, ActionDispatcher(this, 3))
        NavigationUtils.setClickActionWithId(599, binding.reject, PermissionDispatcher(this, 3))
    }

    fun display(activity: FragmentActivity?, callback: Callback<Boolean>) {
        showDialog(activity, R.layout.window_tl_fail, false, false, callback)
    }
}
