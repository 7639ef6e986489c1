/*
 * Loads one app-open ad for an AdSlot and tracks the state that decides whether the ad is reused,
 * reloaded or retried. loadAd returns early when the slot is inactive, when a usable ad is already
 * held, or when a request is running and is not stale. Otherwise it marks the slot as loading,
 * registers one newest load callback and requests a portrait app-open ad from the slot's activity.
 * On success the ad is stored and true goes to the slot's loadCallback. On failure loadAd runs
 * again after a delay while canShow() holds; otherwise false is reported.
 * AppOpenFullScreenCallback shares appOpenAd, isShowing, showCallbacks and slot, and clears the ad
 * after it is dismissed or fails to show.
 */
package ads.admob

import actionlog.ActionLog
import actionlog.AppPrefs
import app.ads.AdSlot
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppOpenManager(val adSlot: AdSlot, val unitId: String) {
    /**
     * Set by the newest onAdLoaded and set back to null by AppOpenFullScreenCallback after
     * dismissal or a failed show; isAdAvailable needs it to be non-null.
     */
    var appOpenAd: AppOpenAd? = null
    /**
     * Read only by AppOpenFullScreenCallback, for the impression sceneKey and for the loadCallback
     * it calls; loading itself always uses adSlot.
     */
    var slot: AdSlot? = null
    /**
     * The manager's own flag, set when the fullscreen content appears and cleared on dismissal or
     * a failed show; it is separate from adSlot.isShowing.
     */
    var isShowing = false
    /**
     * Used only to wait out the retry delay before switching to the main thread.
     */
    val scope = CoroutineScope(Dispatchers.IO)
    val tag = "<Admob-AppOpen>"
    /**
     * Holds at most the callback of the latest request, because it is cleared just before each new
     * one is added.
     */
    val loadCallbacks = ArrayList<AppOpenAd.AppOpenAdLoadCallback>()
    /**
     * AppOpenFullScreenCallback acts on a failed show only if it is the last entry here; both
     * dismissal and failure empty the list.
     */
    val showCallbacks = ArrayList<AppOpenFullScreenCallback>()

    /**
     * Whether a loaded ad exists and was loaded less than four hours ago.
     */
    val isAdAvailable: Boolean
        get() = (appOpenAd != null && adSlot.isShowing && System.currentTimeMillis() - adSlot.loadedAt < 4 * 3600000)

    /**
     * Request an ad.
     */
    fun loadAd() {
        // Do not load ad if there is an unused ad or one is already loading.
        val currentSlot = adSlot
        // An inactive slot returns without calling loadCallback, so a caller waiting on it gets no
        // answer.
        if (!currentSlot.isActive()) {
            AppPrefs.logTagged(tag, "ctx not on")
            return
        }
        // With an ad that is still usable, success is reported at once and no new request is made.
        if (isAdAvailable) {
            AppPrefs.logTagged(tag, "has target")
            currentSlot.loadCallback?.apply(true)
            return
        }
        if (currentSlot.isLoading) {
            // A running request blocks new ones until isStale() reports true; after that the old
            // request is dropped and a new one replaces it.
            if (!currentSlot.isStale()) {
                AppPrefs.logTagged(tag, "isLoading")
                return
            }
            AppPrefs.logTagged(tag, "isLoading,but time out,retry now")
        }
        currentSlot.markLoaded()
        currentSlot.isLoading = true
        // adSlot.isShowing is one of the isAdAvailable conditions, so clearing it means no ad
        // counts as available while this request runs.
        currentSlot.isShowing = false
        // Removing older callbacks makes any late result from a replaced request fail the
        // lastOrNull check and do nothing.
        loadCallbacks.clear()
        val adLoadCallback: AppOpenAd.AppOpenAdLoadCallback =
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    AppPrefs.logTagged(tag, "$unitId,Ad was loaded.")
                    if (loadCallbacks.lastOrNull() == this) {
                        appOpenAd = ad
                        // Keep the ad, mark the slot as filled, reset isLoading,
                        // and update time.
                        currentSlot.isShowing = true
                        currentSlot.isLoading = false
                        currentSlot.markShown()
                        ActionLog.logAdLoaded(
                            currentSlot.sceneKey,
                            unitId,
                            "5",
                            currentSlot.getElapsedSeconds(),
                            ad
                        )
                        currentSlot.loadCallback?.apply(true)
                        AppPrefs.logTagged(tag, "Ad was loaded. b")
                    }
                }

                /**
                 * Handle AppOpenAd when it fails to load.
                 */
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    AppPrefs.logTagged(
                        tag, "$unitId,Ad was onAdFailedToLoad." + loadAdError.message
                    )
                    if (loadCallbacks.lastOrNull() == this) {
                        currentSlot.isLoading = false
                        currentSlot.isShowing = false
                        ActionLog.logAdLoadError(
                            currentSlot.getElapsedSeconds(),
                            unitId, "5",
                            loadAdError.code.toString(), loadAdError.message
                        )
                        // canShow() decides between a retry and a final failure, which is logged
                        // with logAdLoadFailed and reported as false.
                        if (currentSlot.canShow()) {
                            // Retry on the main thread after a short delay.
                            scope.launch {
                                delay(210)
                                // The condition is checked again after the 210 ms wait, because
                                // the slot may have changed during it.
                                CoroutineScope(Dispatchers.Main).launch {
                                    if (currentSlot.canShow()) {
                                        // Clearing isLoading here stops the isLoading guard in
                                        // loadAd from returning early on this retry.
                                        currentSlot.isLoading = false
                                        // failCount rises by one on each retry, so the first retry
                                        // logs 1 and the second logs 2.
                                        val i = ++currentSlot.failCount
                                        ActionLog.logAdReady(i, unitId, "5")
                                        loadAd()
                                    } else {
                                        currentSlot.loadCallback?.apply(false)
                                    }
                                }

                            }
                        } else {
                            ActionLog.logAdLoadFailed(
                                currentSlot.getElapsedSeconds(),
                                unitId, "5",
                                loadAdError.code.toString(), loadAdError.message
                            )
                            currentSlot.loadCallback?.apply(false)
                        }
                    }
                }
            }
        loadCallbacks.add(adLoadCallback)
        val ctx = currentSlot.getActivity()
        // With no activity, no request is sent, but the slot stays marked as loading, so later
        // calls return early until isStale() reports true.
        if (ctx != null) {
            AppPrefs.logTagged(tag, "start,${unitId}," + currentSlot.sceneKey)
            AppOpenAd.load(
                ctx, unitId,
                AdRequest.Builder().build(),

                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, adLoadCallback
            )
            ActionLog.logAdRequest(currentSlot.sceneKey, unitId, "5")
        }
    }

}
