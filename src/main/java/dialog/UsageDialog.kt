/*
 * Binds the usage-access layout and hands its single continue button to a callback object built
 * from this dialog and kind 4. display shows the dialog with the matching window_usage layout and
 * the caller's Boolean callback.
 */
package dialog

import android.os.Bundle
import android.view.View
import actionlog.NavigationUtils
import androidx.fragment.app.FragmentActivity
import app.callback.DialogCallback
import callback.Callback
import com.clit.mana.R
import com.rallalia.babi.databinding.WindowUsageBinding

/** Asks to grant usage access; continue reports true through onResult. */
class UsageDialog : BaseDialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = WindowUsageBinding.bind(view)
        // The view is found as bContinue because continue is a reserved word in Kotlin.
        NavigationUtils.setClickActionWithId(599, binding.bContinue, DialogCallback(this, 4))
    }

    fun display(activity: FragmentActivity?, callback: Callback<Boolean>) {
        // The layout id passed here has to stay window_usage, or bind in onViewCreated fails.
        showDialog(activity, R.layout.window_usage, false, false, callback)
    }
}
