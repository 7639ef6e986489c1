/*
 * Builds and loads an anchored adaptive AdView banner for an AdSlot, using the same guards,
 * newest-listener check and delayed retry as the app-open loader. loadAd first requires consent
 * from AdManager2. It then returns early when the slot is inactive, when a banner under two hours
 * old is available, or when a request is running and is not stale. Otherwise it marks the slot as
 * loading, registers one AdListener, creates a new AdView sized to the screen width in dp and asks
 * for a collapsible bottom banner. The listener reports loads, failures, impressions, clicks and
 * closes through ActionLog and the slot's loadCallback.
 */
package ads.admob

import actionlog.ActionLog
import actionlog.AppPrefs
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.WindowManager
import app.ads.AdManager2
import app.ads.AdSlot
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.mediation.MediationExtrasReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements MediationExtrasReceiver. The network extras bundle passed to AdView.loadAd is keyed
 * by AdMobAdapter.
 */
class BannerManager(val adSlot: AdSlot, val placementId: String) : MediationExtrasReceiver {
    /**
     * Used only to supply sceneKey when an impression is logged, and it must be set by then, or
     * the non-null assertion in onAdImpression throws.
     */
    var slot: AdSlot? = null
    val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Replaced by a new view on every request that has an activity; the listener callbacks read
     * this field, so they log whichever view is current.
     */
    var adView: AdView? = null
    val tag = "<Admob-Banner>"
    /**
     * Cleared before each request, so it holds only the newest listener, and that listener alone
     * passes the lastOrNull checks.
     */
    val loadCallbacks = ArrayList<AdListener>()

    /** Reports the banner's paid events; BannerShowCallback attaches it when the banner is shown. */
    val onPaidEventListener = OnPaidEventListener { adValue -> ActionLog.logAdRevenue(placementId, "0", adValue, adView) }

    /**
     * The age limit is 2 * 3600000 = 7,200,000 ms, two hours measured from adSlot.loadedAt.
     */
    val isAdAvailable: Boolean
        get() {
            return adView != null
                    && adSlot.isShowing
                    && System.currentTimeMillis() - adSlot.loadedAt < 2 * 3600000
        }


    fun loadAd() {
        // Without consent nothing is requested and loadCallback is not called.
        if (!AdManager2.isConsentGranted()) {
            AppPrefs.logTagged(tag, "ctx not match")
            return
        }
        val currentSlot = adSlot
        if (!currentSlot.isActive()) {
            AppPrefs.logTagged(tag, "ctx not on")
            return
        }
        if (isAdAvailable) {
            AppPrefs.logTagged(tag, "has target")
            currentSlot.loadCallback?.apply(true)
            return
        }
        // A running request blocks new ones until isStale() reports true; then a new AdView and
        // listener replace the old ones.
        if (currentSlot.isLoading) {
            if (!currentSlot.isStale()) {
                AppPrefs.logTagged(tag, "isLoading")
                return
            }
            AppPrefs.logTagged(tag, "isLoading,but time out,retry now")
        }
        currentSlot.markLoaded()
        currentSlot.isLoading = true
        // adSlot.isShowing is one of the isAdAvailable conditions, so clearing it means no banner
        // counts as available while this request runs.
        currentSlot.isShowing = false
        loadCallbacks.clear()
        val adLoadCallback: AdListener = object : AdListener() {
            override fun onAdClicked() {
                AppPrefs.logTagged(tag, "$placementId,Ad was clicked.")
                ActionLog.logAdShown(placementId, "0", adView)
            }

            override fun onAdClosed() {
                AppPrefs.logTagged(tag, "$placementId,Ad was closed.")
                // Once closed, the slot no longer counts as showing, so isAdAvailable turns false
                // and the next loadAd sends a new request.
                currentSlot.isShowing = false
                ActionLog.logAdClosed(placementId, "0", adView)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                AppPrefs.logTagged(tag, "$placementId,Ad was onAdFailedToLoad.$adError")
                if (loadCallbacks.lastOrNull() == this) {
                    // A failure that arrives while the slot is already marked as showing is
                    // ignored: the loaded banner is kept and no retry starts.
                    if (currentSlot.isShowing) {
                        return
                    }
                    currentSlot.isLoading = false
                    currentSlot.isShowing = false
                    ActionLog.logAdLoadError(
                        currentSlot.getElapsedSeconds(),
                        placementId, "0",
                        adError.code.toString(), adError.message
                    )
                    // canShow() decides between a retry after 210 ms and a final failure, which is
                    // logged with logAdLoadFailed and reported as false.
                    if (currentSlot.canShow()) {
                        // Retry on the main thread after a short delay.
                        scope.launch {
                            delay(210)
                            CoroutineScope(Dispatchers.Main).launch {
                                // Checked again on the main thread after the wait; clearing
                                // isLoading lets the next loadAd pass its isLoading guard, and
                                // failCount counts the retries, starting at 1.
                                if (currentSlot.canShow()) {
                                    currentSlot.isLoading = false
                                    val i = ++currentSlot.failCount
                                    ActionLog.logAdReady(i, placementId, "0")
                                    loadAd()
                                } else {
                                    currentSlot.loadCallback?.apply(false)
                                }
                            }
                        }
                    } else {
                        ActionLog.logAdLoadFailed(
                            currentSlot.getElapsedSeconds(),
                            placementId, "0",
                            adError.code.toString(),
                            adError.message
                        )
                        currentSlot.loadCallback?.apply(false)
                    }
                }
            }

            override fun onAdImpression() {
                AppPrefs.logTagged(tag, "$placementId,onAdImpression")
                if (loadCallbacks.lastOrNull() == this) {
                    ActionLog.logAdImpression(
                        slot!!.sceneKey,
                        placementId, "0", "", "", adView
                    )
                }
            }

            override fun onAdLoaded() {
                AppPrefs.logTagged(tag, "$placementId,Ad was loaded.")
                if (loadCallbacks.lastOrNull() == this) {
                    // A load result counts only while a view is held; with no view, the slot stays
                    // marked as loading and loadCallback is not called.
                    if (adView != null) {
                        currentSlot.isLoading = false
                        currentSlot.isShowing = true
                        currentSlot.markShown()
                        ActionLog.logAdLoaded(
                            currentSlot.sceneKey,
                            placementId, "0",
                            currentSlot.getElapsedSeconds(),
                            adView
                        )
                        currentSlot.loadCallback?.apply(true)
                    }
                }
            }
        }
        loadCallbacks.add(adLoadCallback)
        val ctx = currentSlot.getActivity()
        // With no activity, no AdView is created and the slot stays marked as loading until
        // isStale() reports true.
        if (ctx != null) {
            adView = AdView(ctx).apply {
                adUnitId = placementId
                val displayMetrics = DisplayMetrics()
                val windowManager = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                val scaleDensity = displayMetrics.density
                var adWidthPixels: Float = ctx.resources.displayMetrics.widthPixels.toFloat()
                // If the width from the context resources is 0, the width from the window
                // manager's default display is used instead.
                if (adWidthPixels == 0f) {
                    adWidthPixels = displayMetrics.widthPixels.toFloat()
                }
                // Converts pixels to dp and truncates: 1080 px at density 2.625 gives 411 dp. The
                // result is then reduced by currentSlot.bidFloor dp before sizing.
                val adWidth = (adWidthPixels / scaleDensity).toInt()
                // Gets the anchored adaptive banner size for the current orientation at the given
                // width in dp.
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    ctx, (adWidth - currentSlot.bidFloor).toInt()
                )
                adListener = adLoadCallback
                val bundle = Bundle()
                // This AdMob network extra asks for a collapsible banner anchored at the bottom;
                // it is sent keyed by AdMobAdapter.
                bundle.putString("collapsible", "bottom")
                loadAd(
                    AdRequest.Builder().addNetworkExtrasBundle(
                        AdMobAdapter::class.java,
                        bundle
                    )
                        .build()
                )
            }
            AppPrefs.logTagged(tag, "start,$placementId")
            // The request is logged after loadAd is called on the view, and only when an activity
            // was available.
            ActionLog.logAdRequest(currentSlot.sceneKey, placementId, "0")
        }
    }


}
