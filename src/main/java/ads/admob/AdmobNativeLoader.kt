/*
 * Requests one AdMob native ad for an AdSlot, holds it, and later binds it into a NativeAdView for
 * display. loadAd sets the slot's flags, builds a fresh AdListener and AdLoader, and lets only the
 * newest listener act. forNativeAd stores the ad, and onAdLoaded then marks the slot as showing
 * and reports success through loadCallback. A failure either schedules a delayed retry back into
 * loadAd or reports false. populateNativeAdView wires the stored ad's assets into views and puts
 * the view in a container, with the slot's isLoading and isShowing flags carrying state between
 * these calls.
 */
package ads.admob

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.clit.mana.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

import actionlog.ActionLog
import actionlog.AppPrefs

import app.ads.AdSlot

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Tied to one slot and one ad unit for its whole lifetime; both are fixed at construction.
 */
class AdmobNativeLoader(
    val requester: AdSlot,
    val adUnitId: String
) {
    /**
     * Latest ad received; forNativeAd replaces it, and isAdValid and the logging calls read it.
     */
    var nativeAd: NativeAd? = null
    val logTag = "<Admob-NativeAd>"
    /**
     * Read by onAdImpression and populateNativeAdView for the scene key and show callback; this
     * class never assigns it, so callers must set it before an impression arrives.
     */
    var pendingRequester: AdSlot? = null

    /**
     * Used only to wait out the retry delay off the main thread.
     */
    val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Holds at most one listener after each loadAd; it marks the current request.
     */
    val pendingListeners = mutableListOf<AdListener>()

    // a loaded ad stays usable for two hours
    val isAdValid: Boolean
        get() = (nativeAd != null
                && requester.isShowing
                && System.currentTimeMillis() - requester.loadedAt < 2 * 3600000L)

    /**
     * The checks run in order: an inactive slot returns with no callback, a valid ad answers true
     * at once, and a load still in flight returns unless isStale says it has timed out.
     */
    fun loadAd() {
        if (!requester.isActive()) {
            AppPrefs.logTagged(logTag, "ctx not on")
            return
        }
        if (this.isAdValid) {
            AppPrefs.logTagged(logTag, "has target")
            requester.loadCallback?.apply(true)
            return
        }
        if (requester.isLoading) {
           if ( !requester.isStale()){
               AppPrefs.logTagged(logTag, "isLoading")
               return
           }
            AppPrefs.logTagged(logTag, "isLoading,but time out,retry now")
        }
        // Flags are set before the request so that a second loadAd during the fetch stops at the
        // isLoading check, and isShowing false keeps isAdValid false until the new ad arrives.
        requester.markLoaded()
        requester.isLoading = true
        requester.isShowing = false
        // Only the listener built below stays in the list. Every callback compares itself against
        // pendingListeners.lastOrNull(), so events from an earlier request are ignored.
        pendingListeners.clear()

        val adListener: AdListener = object : AdListener() {
            override fun onAdClicked() {
                super.onAdClicked()
                AppPrefs.logTagged(logTag, "$adUnitId,Ad was onAdClicked.")
                ActionLog.logAdShown(adUnitId, "2", nativeAd)
            }

            override fun onAdClosed() {
                ActionLog.logAdClosed(adUnitId, "2", nativeAd)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                AppPrefs.logTagged(logTag, "$adUnitId,Ad was onAdFailedToLoad.$loadAdError")
                // Failures from superseded requests stop here.
                if (pendingListeners.lastOrNull() != this) return
                requester.apply {
                    // If the slot is already showing an ad, a late failure changes no flags and
                    // fires no callback.
                    if (isShowing) return
                    isLoading = false
                    isShowing = false
                    ActionLog.logAdLoadError(
                        getElapsedSeconds(), adUnitId, "2",
                        loadAdError.code.toString(), loadAdError.message
                    )
                    // canShow chooses between retrying and giving up with a final failure log and
                    // a false callback.
                    if (canShow()) {
                        //自动重试
                        scope.launch {
                            // After 210 ms the code moves to Main and checks canShow again, since
                            // the slot may have changed during the wait.
                            delay(210L)
                            CoroutineScope(Dispatchers.Main).launch {
                                if (requester.canShow()) {
                                    // isLoading is cleared so the new loadAd call gets past its
                                    // in-flight check; failCount is incremented before logging, so
                                    // the first retry logs 1.
                                    requester.isLoading = false
                                    ActionLog.logAdReady(++requester.failCount, adUnitId, "2")
                                    this@AdmobNativeLoader.loadAd()
                                } else {
                                    requester.loadCallback?.apply(false)
                                }
                            }
                        }
                    } else {
                        ActionLog.logAdLoadFailed(
                            getElapsedSeconds(), adUnitId, "2",
                            loadAdError.code.toString(), loadAdError.message
                        )
                        loadCallback?.apply(false)
                    }
                }
            }

            override fun onAdImpression() {
                super.onAdImpression()
                AppPrefs.logTagged(logTag, "$adUnitId,Ad was onAdImpression.")
                // Only the current request's impression is logged and reported to the show
                // callback.
                if (pendingListeners.lastOrNull() !== this) return
                ActionLog.logAdImpression(
                    pendingRequester!!.sceneKey, adUnitId, "2", "", "", nativeAd
                )
                pendingRequester?.showCallback?.apply(true)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                AppPrefs.logTagged(logTag, "$adUnitId,onAdLoaded")
                if (pendingListeners.lastOrNull() !== this) return

                // Success is reported only if forNativeAd stored an ad; otherwise no flag changes
                // and loadCallback is not called.
                if (nativeAd != null) {
                    AppPrefs.logTagged(logTag, "$adUnitId,onAdLoaded b")
                    requester.apply {
                        isShowing = true
                        this.isLoading = false
                        markShown()
                        ActionLog.logAdLoaded(
                            sceneKey,
                            adUnitId,
                            "2",
                            getElapsedSeconds(),
                            nativeAd
                        )
                        loadCallback?.apply(true)
                    }
                }
            }
        }
        pendingListeners.add(adListener)

        // This throws if getActivity returns null, even though isActive was checked first.
        val builder = AdLoader.Builder(requester.getActivity()!!, adUnitId)
            .withAdListener(adListener)
            .forNativeAd { nativeAd0: NativeAd ->
                if (pendingListeners.lastOrNull() !== adListener) return@forNativeAd
                // The previous ad is destroyed before it is replaced, so one NativeAd is held at a
                // time.
                nativeAd?.destroy()
                nativeAd = nativeAd0
            }.withNativeAdOptions(NativeAdOptions.Builder().build())

        val ad1 = builder.build()
        // Returns at once; results arrive through adListener and the forNativeAd callback.
        ad1.loadAd(AdRequest.Builder().build())
        AppPrefs.logTagged(logTag, "start,$adUnitId")
        ActionLog.logAdRequest(requester.sceneKey, adUnitId, "2")

    }


    /**
     * The layout of adView must hold the five R.id views with matching TextView and ImageView
     * types, or the casts and !! throw.
     */
    fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView, adContainer: ViewGroup) {
        // Set the media view.
        adView.mediaView = adView.findViewById(R.id.ad_media)

        // Set other ad assets.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.callToActionView = adView.findViewById(R.id.ad_action)
        adView.iconView = adView.findViewById(R.id.ad_icon)
        adView.advertiserView = adView.findViewById(R.id.ad_advertise)
        (adView.headlineView as TextView).text = nativeAd.headline
        // A missing call-to-action or advertiser keeps its space (INVISIBLE), while a missing icon
        // collapses (GONE).
        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            adView.callToActionView!!.visibility = View.VISIBLE
            (adView.callToActionView as TextView).text = nativeAd.callToAction
        }
        if (nativeAd.icon == null) {
            adView.iconView!!.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
            adView.iconView!!.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView!!.visibility = View.VISIBLE
        }

        // Each paid event reports revenue for this ad unit with the ad passed in, not the stored
        // field.
        nativeAd.setOnPaidEventListener {
            ActionLog.logAdRevenue(
                adUnitId,
                "2",
                it,
                nativeAd
            )
        }
        // Set the native ad.
        adView.setNativeAd(nativeAd)
        adContainer.visibility = View.VISIBLE
        // Earlier children are removed, so the container holds only this ad view.
        adContainer.removeAllViews()
        adContainer.addView(adView)
        pendingRequester?.sceneKey?.run { ActionLog.logSimpleAction(this) }
    }
}
