/*
 * Handles show-time events for a NativeAd2 owner, and each event first checks that this instance
 * is still owner.eventListener, doing nothing otherwise. An impression logs the impression and
 * revenue, resets the owner's config, clears its callback and ad references, and calls
 * owner.loadAd to fetch the next ad. A click is logged, and video events are ignored.
 */
package ad.appopen

import actionlog.ActionLog
import actionlog.AppPrefs
import app.ads.AdManager
import com.anythink.core.api.ATAdInfo
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeEventListener

class NativeAdEventListener(val owner: NativeAd2) :
    ATNativeEventListener {
    override fun onAdImpressed(aTNativeAdView: ATNativeAdView, aTAdInfo: ATAdInfo) {
        AppPrefs.logTagged(owner.logTag, owner.placementId + ",Ad was onAdImpression.")
        if (owner.eventListener !== this) {
            return
        }
        // 标记为已展示
        ActionLog.logAdImpression(
            owner.slotConfig!!.sceneKey,
            owner.placementId,
            "2",
            aTAdInfo.ecpm,
            aTAdInfo.currency ?: "",
            aTAdInfo
        )
        ActionLog.logAdRevenueEvent(
            owner.slotConfig?.sceneKey ?: "",
            owner.placementId,
            "2",
            aTAdInfo.ecpm,
            aTAdInfo.currency ?: "",
            aTAdInfo,
            aTAdInfo
        )
        // The logging above reads slotConfig, so references are cleared only after it. Nulling
        // atNative makes isCacheValid false, and clearing loadCallback keeps the follow-up load
        // from answering the previous caller.
        val config = owner.config
        config.isShowing = false
        ActionLog.reportToponRevenue(aTAdInfo)
        val activityRef = AdManager.currentActivity
        // The activity is replaced only when AdManager still holds a live one.
        if (activityRef != null && activityRef.get() != null) {
            config.setActivity(AdManager.currentActivity?.get())
        }
        // 数据清理
        config.isLoading = false
        config.isShowing = false
        config.loadCallback = null

        // 清理内部引用
        owner.slotConfig = null
        owner.atNative = null
        owner.loadAd()
    }

    override fun onAdClicked(aTNativeAdView: ATNativeAdView, aTAdInfo: ATAdInfo) {
        AppPrefs.logTagged(owner.logTag, owner.placementId + ",Ad was onAdClicked.")
        if (owner.eventListener !== this) {
            return
        }
        ActionLog.logAdShown(
            owner.placementId,
            "2",
            aTAdInfo
        )
    }

    override fun onAdVideoStart(aTNativeAdView: ATNativeAdView) {}

    override fun onAdVideoEnd(aTNativeAdView: ATNativeAdView) {}

    override fun onAdVideoProgress(aTNativeAdView: ATNativeAdView, i: Int) {}
}
