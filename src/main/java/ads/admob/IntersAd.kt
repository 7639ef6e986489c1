/*
 * Loads and shows one AdMob interstitial for a single AdSlot, keeping the slot's flags in step
 * with the ad's life cycle. load() sends a request only when the slot is active, holds no fresh ad
 * and has no request running; its callbacks record the result on the slot and answer the slot's
 * loadCallback. show() needs a successful load plus an active adConfig set by the caller. When the
 * ad is dismissed, the state is reset and load() runs again, so the slot gets a new ad ready for
 * next time. A failed load retries after a short delay while the slot can still show.
 */
package ads.admob

import actionlog.ActionLog
import actionlog.AppPrefs
import androidx.fragment.app.FragmentActivity
import app.ads.AdManager
import app.ads.AdManager2
import app.ads.AdSlot
import app.network2.EncodedStringTableI
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * config is the slot that requests are made for; adConfig, set from outside, is the slot whose
 * activity, sceneKey and loadCallback are used when showing.
 */
class IntersAd(val config: AdSlot,val adUnitId: String) {

    /**
     * True only while this instance's ad is on screen, unlike config.isShowing, which here marks a
     * loaded ad waiting to be shown.
     */
    private var isShowing = false
    private var interstitialAd: InterstitialAd? = null
    var adConfig: AdSlot? = null
    private val logTag = "<Admob-Inters>"

    /**
     * Holds only the current request's callback, because load() clears the list before adding to
     * it; a callback that is no longer last ignores its result, so a late answer to an old request
     * cannot overwrite a newer one.
     */
    private val loadCallbacks: ArrayList<InterstitialAdLoadCallback> = ArrayList()
    /**
     * Used only for the wait before a retry; the retry itself is moved to the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    // A loaded ad counts as usable for two hours
    fun isLoaded(): Boolean {
        // 2 * 3600000 ms is 7,200,000 ms, measured from config.loadedAt.
        return (interstitialAd != null && config.isShowing && System.currentTimeMillis() - config.loadedAt < 2 * 3600000L)
    }

    fun load() {
        val current = config
        val isAlive = current.isActive()
        if (!isAlive) {
            AppPrefs.logTagged(logTag,"ctx not on,${current.sceneKey}")
            return
        }
        // A fresh ad answers the caller at once instead of starting another request.
        if (isLoaded()) {
            AppPrefs.logTagged(logTag,"has target,${current.sceneKey}")
            current.loadCallback?.apply(true)
            return
        }
        // A running request blocks a new one unless the slot reports it as stale, in which case a
        // new request replaces it.
        if ((current.isLoading)) {
            if(!current.isStale()){
                AppPrefs.logTagged(logTag,"isLoading,${current.sceneKey}")
                return
            }else{
                AppPrefs.logTagged(logTag,"isLoading,but time out,retry now,${current.sceneKey}")
            }
        }
        current.markLoaded()
        current.isLoading = true
        current.isShowing = false
        // Clearing before adding makes the new callback the only one that passes the lastOrNull()
        // check in both callbacks.
        loadCallbacks.clear()
        val adRequest = AdRequest.Builder().build()
        //新创建一个
        val loadCallback = object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {

                val taAd = this@IntersAd
                AppPrefs.logTagged(taAd.logTag,
                    "${taAd.adUnitId},${taAd.config.sceneKey},Ad was onAdFailedToLoad.$adError")
                //如果不是最新的请求，忽略
                if (!((loadCallbacks.lastOrNull()==this))) {
                    return
                }
                // A success already recorded on the slot wins over this failure.
                if(current.isShowing){
                    //已经加载成功了
                    return
                }
                current.isLoading = false
                current.isShowing = false
                ActionLog.logAdLoadError(current.getElapsedSeconds(), taAd.adUnitId,"1", adError.code.toString(), adError.message)


                // If the slot can still show, the request is retried after 210 ms (300 - 90);
                // otherwise the final failure is logged and the caller gets false.
                val ctx = current.canShow()
                if (ctx) {
                    scope.launch {
                        delay((300-90).toLong())
                        CoroutineScope(Dispatchers.Main).launch {
                            // canShow() is checked again because the slot may have changed during
                            // the wait, and isLoading is cleared so the nested load() does not
                            // stop at the request-running check.
                            val showable = current.canShow()
                            if (showable) {
                                current.isLoading = false
                                current.failCount += 1
                                ActionLog.logAdReady(current.failCount, taAd.adUnitId, "1")
                                load()
                            }else{
                                current.loadCallback?.apply(false)
                            }
                        }
                    }
                } else {
                    ActionLog.logAdLoadFailed(current.getElapsedSeconds(), taAd.adUnitId,"1", adError.code.toString(), adError.message)


                    current.loadCallback?.apply(false)
                }
            }

            override fun onAdLoaded(loadInterstitialAd: InterstitialAd) {
                val taAd = this@IntersAd
                AppPrefs.logTagged(taAd.logTag, taAd.adUnitId + "," + taAd.config.sceneKey + ",Ad was loaded.")

                //如果不是最新的请求，忽略
                if (!((loadCallbacks.lastOrNull()==this))) {
                    return
                }
                // Setting config.isShowing to true marks the ad as ready, which isLoaded()
                // requires along with the held ad.
                taAd.interstitialAd = loadInterstitialAd
                current.isLoading = false
                current.isShowing = true
                current.markShown()
                ActionLog.logAdLoaded(current.sceneKey,taAd.adUnitId,"1",current.getElapsedSeconds(),loadInterstitialAd)
                current.loadCallback?.apply(true)
                AppPrefs.logTagged(taAd.logTag, taAd.adUnitId + "," + taAd.config.sceneKey + ",Ad was loaded. b")
            }
        }
        loadCallbacks.add(loadCallback)
        //加载
        val adUnitId = adUnitId
        // With no activity no request is sent, yet isLoading stays true until the slot reports the
        // request as stale.
        current.getActivity()?.let {
            AppPrefs.logTagged(logTag,"start,$adUnitId,${config.sceneKey}")
            InterstitialAd.load(it, adUnitId, adRequest, loadCallback)
            ActionLog.logAdRequest(current.sceneKey,adUnitId,"1")
        }
    }

    fun show() {
        val fullScreenContentCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() {
                val taAd = this@IntersAd
                AppPrefs.logTagged(taAd.logTag, taAd.adUnitId + "," + taAd.adConfig?.sceneKey + ",Ad was clicked.")
                ActionLog.logAdShown(taAd.adUnitId,"1",taAd.interstitialAd)
            }

            override fun onAdDismissedFullScreenContent() {
                val taAd = this@IntersAd
                val displayed = taAd.adUnitId
                AppPrefs.logTagged(taAd.logTag, displayed + "," + taAd.adConfig?.sceneKey + ",Ad was dismissed.")
                taAd.isShowing = false
                ActionLog.logAdClosed(displayed,"1",taAd.interstitialAd)
                // Dismissal counts as success for the caller. The slot is then bound to
                // AdManager's current activity, its flags and callback are reset, and a new ad is
                // requested.
                taAd.adConfig?.loadCallback?.apply(true)
                val ta = AdManager.currentActivity?.get() as FragmentActivity?
                val ab = taAd.config
                ab.setActivity(ta)
                ab.isLoading = false
                ab.isShowing = false
                ab.loadCallback = null
                taAd.adConfig = null
                taAd.interstitialAd = null
                taAd.load()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                with(this@IntersAd){
                    AppPrefs.logTagged(this.logTag,"${this.adUnitId},${adConfig?.sceneKey},Ad was failed to show.$adError")
                    this.isShowing = false
                    ActionLog.logAdShowFailed(this.adUnitId,"1",this.interstitialAd,adError.message)
                    adConfig?.loadCallback?.apply(false)
                }
            }

            override fun onAdImpression() {
                val taAd = this@IntersAd
                AppPrefs.logTagged(taAd.logTag, taAd.adUnitId + "," + taAd.adConfig?.sceneKey +
                        ",Ad was onAdImpression.")
                // Impression logging and scene recording happen only while an ad is held; both
                // read sceneKey from adConfig.
                if (taAd.interstitialAd != null) {
                    ActionLog.logAdImpression(taAd.adConfig!!.sceneKey, taAd.adUnitId,"1","","",taAd.interstitialAd)
                    AdManager2.recordScene(taAd.adConfig!!.sceneKey)
                }
            }

            override fun onAdShowedFullScreenContent() {
                val taAd = this@IntersAd
                AppPrefs.logTagged(taAd.logTag, taAd.adUnitId + "," + taAd.adConfig?.sceneKey+ ",Ad was showed.")
            }
        }
        // Showing needs a fresh loaded ad, an active adConfig and no ad already on screen;
        // otherwise the else branch logs the reason and gives the caller false.
        if (isLoaded() && ((adConfig != null)) && ((adConfig!!.isActive())) && !isShowing) {
            interstitialAd?.fullScreenContentCallback = fullScreenContentCallback
            val suggestActivity = adConfig!!.getActivity()
            var display: FragmentActivity? = null
            if (suggestActivity != null) {
                display = suggestActivity
            }

            // With no activity from adConfig, the method returns without showing and without
            // calling back.
            val ctxActivity = display ?: return
            // Each paid event the SDK reports is logged as revenue against this ad unit.
            interstitialAd?.onPaidEventListener = OnPaidEventListener { adValue ->
                ActionLog.logAdRevenue(adUnitId, "1", adValue)
            }
            interstitialAd?.show(ctxActivity)
            isShowing = true
            // Clearing isShowing makes isLoaded() false, so the shown ad is not treated as ready
            // again.
            config.isShowing = false
            adConfig?.sceneKey?.let { ActionLog.logSimpleAction(it) }
            AppPrefs.logTagged(logTag,"show,$adUnitId,${adConfig?.sceneKey}")
        } else {
            AppPrefs.logTagged(logTag,"show not,loaded:${isLoaded()},live:${adConfig?.isActive()},ing:${isShowing}")
            adConfig?.let {
                // The logged error text depends on whether a request for the slot is still
                // running.
                ActionLog.logAdError(it.sceneKey,adUnitId,"1", if (config.isLoading) EncodedStringTableI.text21 else EncodedStringTableI.text22)
                adConfig?.loadCallback?.apply(false)
            }
        }
    }
}
