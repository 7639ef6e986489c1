/*
 * Acts on a Boolean result for kind 0 and opens the usage-access page for any other kind.
 */
package app.main.callbacks

import androidx.fragment.app.FragmentActivity
import com.rallalia.babi.app.two.MainActivity
import callback.Callback
import actionlog.NavigationUtils
import app.ads.AdManager

class NativeAdCallback(
    val activity: MainActivity,
    val kind: Int
) : Callback<Any?> {

    override fun apply(param: Any?) {
        when (kind) {
            0 -> {
                val p1 = param as Boolean

                // A true param finishes the activity. A false param shows the banner only while
                // initialized is false, so once initialized, false does nothing.
                if (p1) {
                    activity.finish()
                } else if (!activity.initialized) {
                    // A null reference reaches showBanner as null through the nullable cast. A
                    // live activity that is not a FragmentActivity throws instead.
                    val baseActivity = AdManager.currentActivity?.get()

                    // The banner's result goes to MainFlowCallback kind 2, which sets initialized
                    // from it.
                    AdManager.showBanner(
                        "6",
                        baseActivity as FragmentActivity?,
                        activity.binding.nativeAd,
                        MainFlowCallback(activity, 2)
                    )
                }
            }

            else -> {
                param as Unit

                NavigationUtils.openUsageAccessPage(activity)
            }
        }
    }
}
