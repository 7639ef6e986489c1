/*
 * Handles the answer to the app-removal prompt. When confirm is true, a rewarded ad is shown and
 * PermissionResultCallback handles its result; otherwise an interstitial is loaded and the app
 * fragment is shown directly.
 */
package app.list

import app.ads.AdManager
import com.rallalia.babi.app.three.app.AppActivity
import callback.Callback

class AppRemoveCallback(
    private val activity: AppActivity,
    private val fragment: AppFragment,
    private val confirm: Boolean
) : Callback<Any?> {
    override fun apply(o: Any?) {

        val activity1 = activity
        val fragment1 = fragment
        if (confirm) {
            AdManager.showRewardedAd(
                "18", activity1,
                PermissionResultCallback(activity1, fragment1)
            )

        } else {
            AdManager.loadInterstitial(activity1, "19")

            activity1.prepareFragment(fragment1)

        }
    }
}
