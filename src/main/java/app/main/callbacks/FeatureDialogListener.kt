package app.main.callbacks

import actionlog.NavigationUtils
import callback.Callback
import com.rallalia.babi.app.two.MainActivity

/**
 * Runs once usage access is granted for the virus scan: observers first, then the scan screen.
 */
class FeatureDialogListener(
    val activity: MainActivity,
    val kind: Int
) : Callback<Any?> {

    override fun apply(param: Any?) {
        param as Unit

        activity.setupObservers()
        NavigationUtils.startAntiActivity(activity)
    }
}
