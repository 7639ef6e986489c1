/*
 * Follows the same show flow as the banner callback, but against
 * app.ads4.AdManager.pendingSessions. It matches the reward ad unit id, binds an AdSlot as
 * adConfig and checks consent. If hasValidBanner() is true and the slot is active, it moves
 * bannerView into the container. There is no label, icon or state reset. A failed check logs the
 * cause, reports an ad error and passes false to loadCallback.
 */
package app.ads

import actionlog.ActionLog
import actionlog.AppPrefs
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ads4.AdManager
import callback.Callback
import app.network2.EncodedStringTableI
import java.lang.ref.WeakReference

class InterstitialShowCallback(
    parent: FrameLayout?,
    private val stateCallBack: Callback<Boolean>,
    private val sceneKey: String,
    private val weak: WeakReference<*>
) : Callback<Boolean> {
    private val parent: ViewGroup? = parent

    override fun apply(obj: Boolean) {
        stateCallBack.apply(obj)
        if (!obj) {
            return
        }
        AdManager.enabled
        val activity: FragmentActivity? = weak.get() as FragmentActivity?
        val currentPlacementId = AdManager2.getRewardAdUnitId()
        if (currentPlacementId.length <= 3) {
            return
        }
        val tb = AdManager.pendingSessions.firstOrNull() { it.placementId == currentPlacementId }
        if (tb == null) {
            return
        }
        tb.adConfig = AdSlot(activity, sceneKey).apply {
            container = WeakReference(parent)
        }
        if (!AdManager2.isConsentGranted()) {
            AppPrefs.logTagged(tb.tag, "show not,ctx not match")
            return
        }
        val logTag = tb.tag
        val placementId = tb.placementId
        // Example log line: "show not,false,true,false" when there is no valid banner but the slot
        // is active.
        if (!tb.hasValidBanner() || tb.adConfig == null || tb.adConfig?.isActive() != true) {
            var s = "show not," + tb.hasValidBanner() + ","
            s += (if (tb.adConfig == null) null
            else tb.adConfig?.isActive()).toString() + ",false"
            AppPrefs.logTagged(logTag, s)
            val ua = tb.adConfig
            if (ua != null) {
                val oa: String = ua.sceneKey
                val sDKA: String = SdkKeys.KEYA
                // text21 is chosen while tb.state.isLoading is true; otherwise text22.
                val str =
                    if (tb.state.isLoading) EncodedStringTableI.text21 else EncodedStringTableI.text22
                ActionLog.logAdError(oa, placementId, "0", str)
                val pa: AdSlot? = tb.adConfig
                if (pa != null) {
                    val ma = pa.loadCallback
                    if (ma != null) {
                        ma.apply(false)
                        return
                    }
                    return
                }
                return
            }
            return
        }
        val adSlot = tb.adConfig
        // If the weak container was cleared, the safe calls skip it; the banner is then not
        // attached, yet the scene action and "show,<placementId>" are still logged.
        val remark: ViewGroup? = adSlot?.container?.get()
        remark?.visibility = View.VISIBLE
        // The banner is detached from any earlier parent, because Android throws if a view with a
        // parent is added again.
        if (tb.bannerView?.getParent() != null) {
            (tb.bannerView?.getParent() as ViewGroup).removeAllViews()
        }
        remark?.addView(tb.bannerView)
        val pa2: AdSlot? = tb.adConfig
        if (pa2 == null) {
            return
        }
        val o: String? = pa2.sceneKey
        if (o != null) {
            ActionLog.logSimpleAction(o)
        }
        AppPrefs.logTagged(logTag, "show,$placementId")
    }
}
