/*
 * Wraps one interstitial placement for an AdSlot owner: loadAd creates an ATInterstitial, attaches
 * a fresh listener and starts loading, and the listener's callbacks update the owner's isLoading
 * and isShowing flags, report events through ActionLog and notify loadCallback. showAd presents
 * the loaded ad for the slot assigned to shownOwner, so a caller sets shownOwner before calling
 * it. Closing the ad clears the shared state and starts the next load at once. A load failure
 * schedules a delayed retry while owner.canShow() holds. Load, fail, click and impression
 * callbacks act only when they come from the listener of the latest loadAd call.
 */
package ad.appopen

import androidx.fragment.app.FragmentActivity
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ads.AdManager
import app.ads.AdManager2
import app.ads.AdSlot
import actionlog.ActionLog
import actionlog.AppPrefs
import app.network2.EncodedStringTableI

class IntersAd(val owner: AdSlot,val placementId:String) {
    /**
     * Slot the ad is shown for: its sceneKey labels impression and revenue events, and its
     * loadCallback receives the show result.
     */
    var shownOwner: AdSlot? = null
    /**
     * True from a show call until close or video error, so a second show is refused meanwhile.
     */
    private var showing = false
    private var interstitial: ATInterstitial? = null
    var clicked = false
    /**
     * Cleared and refilled with one listener per loadAd, so its last entry identifies the current
     * load.
     */
    private val listeners = arrayListOf<ATInterstitialListener>()
    val scope = CoroutineScope(Dispatchers.IO)
    val tag = "<Ton-Inters>"

    // A loaded ad counts as ready for up to four hours
    fun hasReadyAd():Boolean{
        // Here owner.isShowing marks a loaded but unshown ad: onInterstitialAdLoaded sets it true
        // and showAd sets it false, so a presented ad no longer counts as ready.
        return interstitial != null && owner.isShowing && System.currentTimeMillis() - owner.loadedAt < 4 * 3600000L && !clicked
    }

    fun loadAd() {
        // 检查 Activity 状态
        if (!owner.isActive()) {
            AppPrefs.logTagged(tag, "ctx not on")
            return
        }

        // 检查是否已有可用广告
        if (hasReadyAd()) {
            AppPrefs.logTagged(tag, "has target")
            // An ad that is already usable is reported as success without starting a new request.
            owner.loadCallback?.apply(true)
            return
        }

        // 检查加载锁状态
        if (owner.isLoading) {
            // A load flagged as running blocks a new one unless owner.isStale() reports it, in
            // which case it is restarted.
            if (!owner.isStale()) {
                AppPrefs.logTagged(tag, "isLoading")
                return
            } else {
                AppPrefs.logTagged(tag, "isLoading,but time out,retry now")
            }
        }

        // 标记加载开始
        owner.markLoaded()
        owner.isLoading = true
        owner.isShowing = false
        clicked = false
        // Clearing before the new listener is added makes listeners.last() match only this call's
        // listener, so an older ATInterstitial still holding its own listener cannot change state.
        listeners.clear()

        val listener = object : ATInterstitialListener {

            override fun onInterstitialAdShow(p0: ATAdInfo?) {
                AppPrefs.logTagged(tag, "$placementId,Ad was onAdImpression.")
                if (p0 == null) return
                if (listeners.last() == this) {

                    // The impression is logged only after showAd has cleared owner.isShowing for
                    // an assigned shownOwner, meaning a real show call took place.
                    if (shownOwner != null && !owner.isShowing) {
                        ActionLog.logAdImpression(shownOwner!!.sceneKey,placementId,"1","","",p0)
                        ActionLog.logAdRevenueEvent(shownOwner?.sceneKey ?: "",placementId,"1",
                            p0.ecpm, p0.currency,p0,interstitial)
                        ActionLog.reportToponRevenue(p0)
                        AdManager2.recordScene(shownOwner!!.sceneKey)
                    }
                }
            }

            override fun onInterstitialAdClicked(p0: ATAdInfo?) {
                AppPrefs.logTagged(tag, "$placementId,Ad was clicked.")
                if (listeners.last() == this && !owner.isShowing) {
                    ActionLog.logAdShown(placementId,"1",p0)
                }
            }

            override fun onInterstitialAdClose(p0: ATAdInfo?) {
                AppPrefs.logTagged(tag, "$placementId,Ad was dismissed.")
                showing = false
                ActionLog.logAdClosed(placementId,"1",interstitial)
                shownOwner?.loadCallback?.apply(true)
                val activity =  AdManager.currentActivity?.get() as FragmentActivity?
                owner.setActivity(activity )
                owner.isLoading = false
                owner.isShowing = false
                owner.loadCallback = null
                shownOwner = null
                interstitial = null
                clicked = false
                // interstitial is nulled first so hasReadyAd is false, then a new load keeps an ad
                // ready for the next show.
                loadAd()
            }

            override fun onInterstitialAdLoadFail(error: AdError?) {
                AppPrefs.logTagged(tag, "$placementId,Ad was onAdFailedToLoad.$error")
                if (listeners.last() == this && !owner.isShowing) {
                    owner.isLoading = false
                    owner.isShowing = false
                    ActionLog.logAdLoadError(
                        owner.getElapsedSeconds(),
                        placementId, "1",
                        error?.code ?: "", error?.desc ?: "")
                    if (owner.canShow()) {
                        scope.launch {
                            delay(2210)
                            // The delay runs on the IO scope, while the state change and reload
                            // run on the main thread; failCount grows by one per scheduled retry.
                            CoroutineScope(Dispatchers.Main).launch {
                                if (owner.canShow()) {
                                    // Clearing isLoading again keeps loadAd's lock check from
                                    // returning early on the retry.
                                    owner.isLoading = false
                                    owner.failCount++
                                    ActionLog.logAdReady(owner.failCount,placementId,"1")
                                    loadAd()
                                } else {
                                    owner.loadCallback?.apply(false)
                                }
                            }
                        }
                    } else {
                        ActionLog.logAdLoadFailed(
                            owner.getElapsedSeconds(),
                            placementId, "1",
                            error?.code ?: "", error?.desc ?: "")
                        // With no retry allowed, the waiting caller is told the load failed.
                        owner.loadCallback?.apply(false)
                    }
                }
            }

            override fun onInterstitialAdLoaded() {
                AppPrefs.logTagged(tag, "$placementId,Ad was loaded.")
                if (listeners.last() == this) {
                    owner.isLoading = false
                    owner.isShowing = true
                    owner.markShown()
                    // Takes the first cached ad info only for logging, and may be null.
                    var firstAdInfo = interstitial?.checkValidAdCaches()?.firstOrNull()
                    ActionLog.logAdLoaded(owner.sceneKey, placementId, "1",
                        owner.getElapsedSeconds(), firstAdInfo )
                    owner.loadCallback?.apply(true)
                    AppPrefs.logTagged(tag,"Ad was loaded. b" )

                }
            }

            override fun onInterstitialAdVideoStart(p0: ATAdInfo?) {
                AppPrefs.logTagged(tag,"$placementId,Ad VideoStart.$p0" )
            }

            override fun onInterstitialAdVideoEnd(p0: ATAdInfo?) {
                AppPrefs.logTagged(tag, "$placementId,Ad VideoEnd.$p0" )
            }

            override fun onInterstitialAdVideoError(adError: AdError?) {
                AppPrefs.logTagged(tag, "$placementId,Ad was failed to show." + adError.toString() )
                showing = false
                ActionLog.logAdShowFailed(placementId,"1",interstitial,adError)
                // showing is reset but interstitial is kept, so showAd can be tried again while
                // hasReadyAd still holds.
                shownOwner?.loadCallback?.apply(false)
            }
        }

        listeners.add(listener)
        // 检查 Activity 是否可用
        if (owner.getActivity() == null) {
            return
        }
        // 创建广告实例
        AppPrefs.logTagged(tag, "start")
        // Every load builds a new instance, which replaces the previous reference.
        interstitial = ATInterstitial(owner.application, placementId)
        interstitial?.setAdListener(listener)
        interstitial?.load()
        ActionLog.logAdRequest(owner.sceneKey,placementId,"1")
    }

    fun showAd() {
        // Showing needs a ready ad, an assigned and active shownOwner, and no show already in
        // progress.
        if(hasReadyAd() && shownOwner != null && shownOwner!!.isActive() && !showing){
            // Scene -> AdKey Label
            ATInterstitial.entryAdScenario(placementId, shownOwner!!.sceneKey)
            interstitial?.show(shownOwner?.getActivity(), shownOwner!!.sceneKey)
            showing = true
            // Clearing isShowing makes hasReadyAd false and opens the impression gate in
            // onInterstitialAdShow.
            owner.isShowing = false
            shownOwner?.sceneKey?.let { ActionLog.logSimpleAction(it) }
            AppPrefs.logTagged(tag, "show,$placementId")
        }else{
            AppPrefs.logTagged(tag,"show not,${hasReadyAd()},${shownOwner?.isActive()},$showing")
            shownOwner?.let { ex->
                ActionLog.logAdError(ex.sceneKey, placementId,"1",if(owner.isLoading) EncodedStringTableI.text21 else EncodedStringTableI.text22)
                shownOwner?.loadCallback?.apply(false)
            }
        }
    }

}
