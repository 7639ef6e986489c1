package ads.admob

import actionlog.ActionLog
import actionlog.AppPrefs
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Bound to one manager. Only the newest instance in manager.showCallbacks acts on a show failure.
 */
class AppOpenFullScreenCallback(
    val manager: AppOpenManager,
) : FullScreenContentCallback() {
    /**
     * Called when fullscreen content is dismissed.
     */
    override fun onAdDismissedFullScreenContent() {
        // Set the reference to null so isAdAvailable returns false.
        AppPrefs.logTagged(manager.tag, "Ad dismissed fullscreen content.")
        manager.showCallbacks.clear()
        // Logged before appOpenAd is cleared, so the log still receives the ad.
        ActionLog.logAdClosed(manager.unitId, "5", manager.appOpenAd)
        manager.appOpenAd = null
        manager.isShowing = false
        // Clearing adSlot.isShowing makes isAdAvailable false, so the next loadAd requests a new
        // ad.
        manager.adSlot.isShowing = false
        manager.slot?.loadCallback?.apply(true)
    }

    /**
     * Called when fullscreen content failed to show.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        AppPrefs.logTagged(manager.tag, adError.message)
        // Callbacks from earlier show attempts only log the error.
        if (manager.showCallbacks.lastOrNull() == this) {
            manager.showCallbacks.clear()
            ActionLog.logAdShowFailed(manager.unitId, "5", manager.appOpenAd, adError.message)
            manager.appOpenAd = null
            manager.isShowing = false
            manager.adSlot.isShowing = false
            manager.slot?.loadCallback?.apply(true)
        }
    }

    /**
     * Called when an impression is recorded for an ad.
     */
    override fun onAdImpression() {
        AppPrefs.logTagged(manager.tag, "onAdImpression")
        manager.slot?.let {
            ActionLog.logAdImpression(it.sceneKey, manager.unitId, "5", "", "", manager.appOpenAd)
        }
    }

    /**
     * Called when ad is clicked.
     */
    override fun onAdClicked() {
        AppPrefs.logTagged(manager.tag, "onAdClicked")
        ActionLog.logAdShown(manager.unitId, "5", manager.appOpenAd)
    }

    /**
     * Called when the fullscreen content is shown.
     */
    override fun onAdShowedFullScreenContent() {
        AppPrefs.logTagged(manager.tag, "Ad showed fullscreen content.")
        // manager.isShowing tracks on-screen state. adSlot.isShowing is separate and tracks the
        // loaded ad.
        manager.isShowing = true
    }
}
