/*
 * Loads and tracks one splash (app-open) ad for a placement through the AnyThink ATSplashAd API,
 * keeping load and readiness flags on the shared AdSlot config. loadAd2 first checks whether the
 * slot is active, whether a fresh ad is already held and whether a load is already running. It
 * then resets state, registers a new listener and starts a request. Each listener compares itself
 * with the last entry of listeners, so callbacks from superseded requests do nothing. A failed
 * load waits on the IO scope, then calls loadAd2 again on the main dispatcher while
 * config.canShow() holds. Results reach callers through config.loadCallback and
 * nextConfig.loadCallback, and every step is reported to ActionLog.
 */
package ad.appopen

import actionlog.ActionLog
import actionlog.AppPrefs
import app.ads.AdSlot
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashExListener
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.ArrayList

class AppOpenAd2(
    val config: AdSlot,
    val placementId: String
) {
    val logTag = "<Ton-AppOpen>"
    var splashAd: ATSplashAd? = null
    /**
     * Slot whose sceneKey is used for impression and revenue logs and whose loadCallback is told
     * when the ad is dismissed; onAdShow logs nothing while this is null.
     */
    var nextConfig: AdSlot? = null
    /**
     * Set when the ad is displayed and cleared on dismiss; config.isShowing is a separate flag
     * meaning an ad has loaded and is ready.
     */
    var isShowing = false
    var adShown = false
    /**
     * After each loadAd2 this holds only that call's listener, which is what the lastOrNull()
     * checks in the callbacks rely on.
     */
    private val listeners = ArrayList<ATSplashExListener>()
    /**
     * Used only to wait before a retry; the retry itself is posted to the main dispatcher.
     */
    private val scope =
        CoroutineScope(Dispatchers.IO)

    /**
     * 4 * 3600000L is four hours in milliseconds (14,400,000 ms). For example, with loadedAt five
     * hours ago the difference is 18,000,000 ms, so this returns false even if splashAd is still
     * set.
     */
    fun hasFreshAd(): Boolean {
        return splashAd != null
                && config.isShowing
                && System.currentTimeMillis() - config.loadedAt < 4 * 3600000L
                && !adShown
    }

    fun loadAd2() {
        if (!config.isActive()) {
            AppPrefs.logTagged(this.logTag, "ctx not on")
            return
        }
        if (hasFreshAd()) {
            AppPrefs.logTagged(this.logTag, "has target")
            // A ready ad is reported as a success at once, without starting a new request.
            this.config.loadCallback?.apply(true)
            return
        }
        if (this.config.isLoading) {
            // A running load blocks new ones until config.isStale() reports it as timed out; after
            // that the code falls through and restarts the load.
            if (!this.config.isStale()) {
                AppPrefs.logTagged(this.logTag, "isLoading")
                return
            } else {
                AppPrefs.logTagged(this.logTag, "isLoading,but time out,retry now")
            }
        }
        // Resets before the new request: the readiness flag is cleared, and the listeners list is
        // emptied so that any earlier listener no longer matches lastOrNull().
        this.config.markLoaded()
        this.config.isLoading = true
        this.config.isShowing = false
        this.adShown = false
        this.listeners.clear()
        var listener: ATSplashExListener = object : ATSplashExListener {
            override fun onAdLoaded(isTimeout: Boolean) {
                AppPrefs.logTagged(this@AppOpenAd2.logTag, this@AppOpenAd2.placementId + ",Ad was loaded.")
                // Only the listener of the latest load request reacts
                if (this@AppOpenAd2.listeners.lastOrNull() == this) {
                    this@AppOpenAd2.config.isShowing = true
                    this@AppOpenAd2.config.isLoading = false
                    this@AppOpenAd2.config.markShown()
                    // Takes the first valid cached ad for logging, or null when there is no ad
                    // object or its cache list is empty.
                    val adInfo: ATAdInfo? =
                        this@AppOpenAd2.splashAd?.checkValidAdCaches()?.takeIf { it.isNotEmpty() }?.get(0)
                    ActionLog.logAdLoaded(
                        this@AppOpenAd2.config.sceneKey,
                        this@AppOpenAd2.placementId,
                        "5",
                        this@AppOpenAd2.config.getElapsedSeconds(),
                        adInfo
                    )
                    this@AppOpenAd2.config.loadCallback?.apply(true)
                    AppPrefs.logTagged(this@AppOpenAd2.logTag, "Ad was loaded. b")
                }
            }

            override fun onAdLoadTimeout() {
            }

            override fun onNoAdError(adError: AdError?) {
                AppPrefs.logTagged(
                    this@AppOpenAd2.logTag,
                    this@AppOpenAd2.placementId + ",," + "Ad was onAdFailedToLoad." + adError?.desc
                )
                if (this@AppOpenAd2.listeners.lastOrNull() == this) {
                    this@AppOpenAd2.config.isShowing = false
                    this@AppOpenAd2.config.isLoading = false
                    ActionLog.logAdLoadFailed(
                        this@AppOpenAd2.config.getElapsedSeconds(),
                        this@AppOpenAd2.placementId,
                        "5",
                        adError?.code ?: "",
                        adError?.desc ?: ""
                    )
                    // Gives up and reports failure when the slot can no longer show ads, with no
                    // retry.
                    if (this@AppOpenAd2.adShown || !this@AppOpenAd2.config.canShow()) {
                        this@AppOpenAd2.config.loadCallback?.apply(false)
                        return
                    }
                    // Retry after a short delay, back on the main thread
                    this@AppOpenAd2.scope.launch {
                        delay(2210L)
                        CoroutineScope(Dispatchers.Main).launch {
                            // canShow() is checked again because the slot may have changed during
                            // the delay.
                            if (this@AppOpenAd2.config.canShow()) {
                                // isLoading must be false here, otherwise the retried loadAd2
                                // would return early at its in-progress check.
                                this@AppOpenAd2.config.isLoading = false
                                // failCount grows by one per retry and is passed to logAdReady.
                                this@AppOpenAd2.config.failCount++
                                ActionLog.logAdReady(
                                    this@AppOpenAd2.config.failCount,
                                    this@AppOpenAd2.placementId,
                                    "5"
                                )
                                this@AppOpenAd2.loadAd2()
                            } else {
                                this@AppOpenAd2.config.loadCallback?.apply(false)
                            }
                        }
                    }
                }
            }

            override fun onAdShow(adInfo: ATAdInfo?) {
                AppPrefs.logTagged(this@AppOpenAd2.logTag, this@AppOpenAd2.placementId + ",onAdShow")
                val next = this@AppOpenAd2.nextConfig
                // Impression and revenue are logged only for the current listener and only with ad
                // info, a nextConfig and a live splashAd all present.
                if (adInfo != null && this@AppOpenAd2.listeners.lastOrNull() == this && next != null && this@AppOpenAd2.splashAd != null) {
                    this@AppOpenAd2.isShowing = true
                    ActionLog.logAdImpression(
                        next.sceneKey,
                        this@AppOpenAd2.placementId,
                        "5",
                        "",
                        "",
                        adInfo
                    )
                    ActionLog.logAdRevenueEvent(
                        this@AppOpenAd2.nextConfig!!.sceneKey,
                        this@AppOpenAd2.placementId,
                        "5", adInfo.getEcpm(), adInfo.getCurrency(), adInfo,
                        this@AppOpenAd2.splashAd
                    )
                    ActionLog.reportToponRevenue(adInfo)
                }
            }

            override fun onAdClick(adInfo: ATAdInfo?) {
                AppPrefs.logTagged(
                    this@AppOpenAd2.logTag,
                    this@AppOpenAd2.placementId + ",onAdClicked"
                )
                ActionLog.logAdShown(
                    this@AppOpenAd2.placementId, "5",
                    this@AppOpenAd2.splashAd
                )
            }

            override fun onAdDismiss(adInfo: ATAdInfo?, stub: ATSplashAdExtraInfo?) {
                AppPrefs.logTagged(
                    this@AppOpenAd2.logTag,
                    this@AppOpenAd2.placementId + ",Ad dismissed fullscreen content."
                )
                ActionLog.logAdClosed(
                    this@AppOpenAd2.placementId, "5",
                    this@AppOpenAd2.splashAd
                )
                // Clearing splashAd makes hasFreshAd false, so the next loadAd2 starts a new
                // request.
                this@AppOpenAd2.splashAd = null
                this@AppOpenAd2.isShowing = false
                this@AppOpenAd2.config.isShowing = false
                this@AppOpenAd2.adShown = false
                // Dismissal is reported as true to the next slot's callback, not to config's.
                this@AppOpenAd2.nextConfig?.loadCallback?.apply(true)
            }

            override fun onDeeplinkCallback(adInfo: ATAdInfo?, isSuccess: Boolean) {
            }

            override fun onDownloadConfirm(
                context: Context?,
                adInfo: ATAdInfo?,
                downloadInfo: ATNetworkConfirmInfo?
            ) {
            }
        }
        this@AppOpenAd2.listeners.add(listener)
        // With no activity nothing is requested, yet isLoading stays true, so later calls return
        // early until the load counts as stale.
        if (this.config.getActivity() != null) {
            AppPrefs.logTagged(
                this.logTag,
                "start," + this.placementId + "," + this.config.sceneKey
            )
            // A new ATSplashAd replaces the old one on every load, so hasFreshAd and the click and
            // close logs always refer to the latest request.
            this.splashAd = ATSplashAd(
                this.config.getActivity(),
                this.placementId, listener,
                10000,
                ""
            )
            this.splashAd!!.loadAd()
            ActionLog.logAdRequest(
                this.config.sceneKey,
                this.placementId, "5"
            )
        }
    }

}
