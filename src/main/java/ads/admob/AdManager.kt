/*
 * Keeps the ad loaders for each kind of ad and routes load and show requests to them.
 * AdManager2.getRetryCount() decides whether the full-screen paths use app open or interstitial
 * loaders. Load methods find the loader for the current unit id, or create and register one, bind
 * the caller's scene key, activity and callback to it, and start loading. Show methods wrap the
 * caller's arguments in a fresh AdSlot, attach it to the matching loader, and show only if that
 * loader already exists from an earlier load.
 */
package ads.admob

import actionlog.ActionLog
import actionlog.AppPrefs
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.ads.AdCallbackStub
import app.ads.AdManager2
import app.ads.AdSlot
import app.network2.EncodedStringTableI
import callback.Callback
import com.clit.mana.R
import com.google.android.gms.ads.nativead.NativeAdView
import java.lang.ref.WeakReference

// Keeps one loader per ad unit id; unit ids of three characters or fewer count as unset.
object AdManager {
    /**
     * Filled by loadInterstitial in mode 2 and searched by unitId in isAdReady and showAppOpenAd.
     */
    @JvmField
    val appOpenSlots = ArrayList<AppOpenManager>()
    /**
     * Filled by loadNativeAd; showNativeAd finds nothing to show until a load has created an entry
     * here.
     */
    @JvmField
    val nativeSlots = ArrayList<AdmobNativeLoader>()
    /**
     * Filled by loadInterstitial outside mode 2 and searched by adUnitId.
     */
    @JvmField
    val interstitialSlots = ArrayList<IntersAd>()
    @JvmField
    val spareSlots = ArrayList<BannerManager>()

    /**
     * Returns false when the unit id is unset or no loader has been created for it yet. For
     * example, an id of "abc" has length 3 and gives false without searching.
     */
    @JvmStatic
    fun isAdReady(): Boolean {
        // Mode 2 uses app open ads, any other mode interstitials.
        if (AdManager2.getRetryCount() == 2) {
            val str = AdManager2.getVideoAdUnitId()
            if (str.length <= 3) return false
            // App open loaders are matched on their unit id.
            val mgr = appOpenSlots.find { it.unitId == str }
            return mgr?.isAdAvailable ?: false
        }
        val str2 = AdManager2.getInstreamAdUnitId()
        if (str2.length <= 3) return false
        val mgr2 = interstitialSlots.find { it.adUnitId == str2 }
        return mgr2?.isLoaded() ?: false
    }

    @JvmStatic
    fun preloadSlot() {
        if (AdManager2.getRetryCount() == 2) {
            val str = AdManager2.getVideoAdUnitId()
            if (str.length <= 3) return
            val mgr = appOpenSlots.find { it.unitId == str }
            return
        }
        val str2 = AdManager2.getInstreamAdUnitId()
        if (str2.length <= 3) return
        val mgr2 = interstitialSlots.find { it.adUnitId == str2 }
    }

    /**
     * An unset unit id reports false to the callback at once. A reused loader has its requester
     * rebound, so only the latest caller's key, activity and callback stay attached to it. loadAd
     * runs for both new and reused loaders.
     */
    @JvmStatic
    fun loadNativeAd(key: String, context: FragmentActivity?, requestCallback: Callback<Boolean>) {
        val unitId = AdManager2.getNativeAdUnitId()
        if (unitId.length <= 3) {
            requestCallback.apply(false)
            return
        }
        var loader = nativeSlots.find { it.adUnitId == unitId }
        if (loader == null) {
            val slot = AdSlot(context, key)
            slot.loadCallback = requestCallback
            loader = AdmobNativeLoader(slot, unitId)
            nativeSlots.add(loader)
        } else {
            loader.requester.sceneKey = key
            loader.requester.setActivity(context)
            loader.requester.loadCallback = requestCallback
        }
        loader.loadAd()
    }

    /**
     * An unset unit id returns with no callback. On reuse, the interstitial path resets the load
     * callback to AdCallbackStub(1), while the app open path keeps whatever callback its slot
     * already holds.
     */
    @JvmStatic
    fun loadInterstitial(activity: FragmentActivity, sceneKey: String) {
        if (AdManager2.getRetryCount() == 2) {
            val str = AdManager2.getVideoAdUnitId()
            if (str.length <= 3) return
            var mgr = appOpenSlots.find { it.unitId == str }
            if (mgr == null) {
                mgr = AppOpenManager(AdSlot(activity, sceneKey), str)
                appOpenSlots.add(mgr)
            } else {
                mgr.adSlot.sceneKey = sceneKey
                mgr.adSlot.setActivity(activity)
            }
            mgr.loadAd()
            return
        }
        val str2 = AdManager2.getInstreamAdUnitId()
        if (str2.length <= 3) return
        var intersAd = interstitialSlots.find { it.adUnitId == str2 }
        if (intersAd == null) {
            intersAd = IntersAd(AdSlot(activity, sceneKey), str2)
            interstitialSlots.add(intersAd)
        } else {
            intersAd.config.sceneKey = sceneKey
            intersAd.config.setActivity(activity)
            intersAd.config.loadCallback = AdCallbackStub(1)
        }
        intersAd.load()
    }

    /**
     * The new slot becomes pendingRequester and holds the container only weakly, so a container
     * whose view is gone fails the check below. An unset id or a missing loader returns without
     * calling the show callback.
     */
    @JvmStatic
    fun showNativeAd(key: String, context: FragmentActivity?, container: ViewGroup?, _showCallBack: Callback<Boolean>) {
        val unitId = AdManager2.getNativeAdUnitId()
        if (unitId.length <= 3) return
        val loader = nativeSlots.find { it.adUnitId == unitId }
        if (loader != null) {
            val slot = AdSlot(context, key)
            slot.container = WeakReference<ViewGroup>(container)
            slot.showCallback = _showCallBack
            loader.pendingRequester = slot
        }
        if (loader != null) {
            // The view is inflated from the requester's activity, which the last load set, not
            // from the context passed here.
            if (loader.isAdValid && loader.pendingRequester != null && loader.pendingRequester!!.isActive() && loader.pendingRequester!!.container!!.get() != null) {
                try {
                    val adView = loader.requester.getActivity()!!.layoutInflater.inflate(R.layout.ad_layout_file, null) as NativeAdView
                    loader.populateNativeAdView(loader.nativeAd!!, adView, loader.pendingRequester!!.container!!.get()!!)
                    // The container is revealed only if population did not throw.
                    loader.pendingRequester!!.container!!.get()!!.visibility = View.VISIBLE
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
                // This runs whether or not population threw.
                loader.requester.isShowing = false
                AppPrefs.logTagged(loader.logTag, "show," + loader.adUnitId)
            } else {
                AppPrefs.logTagged(loader.logTag, "show not," + loader.isAdValid + ',' + loader.pendingRequester?.isActive())
                if (loader.pendingRequester != null) {
                    // The reason is one of two table strings, chosen by whether the requester is
                    // still loading. The show callback then gets false.
                    ActionLog.logAdError(loader.pendingRequester!!.sceneKey, loader.adUnitId, "2", if (loader.requester.isLoading) EncodedStringTableI.text21 else EncodedStringTableI.text22)
                    loader.pendingRequester?.showCallback?.apply(false)
                }
            }
        }
    }

    /**
     * In mode 2 the caller's callback goes into the new slot's loadCallback, and every failure
     * branch answers it with false. A successful show does not call it here; the full-screen
     * callback is handed the manager instead. If no loader exists, it returns without any answer.
     */
    @JvmStatic
    fun showAppOpenAd(sceneKey: String, activity: AppCompatActivity, callback: Callback<Boolean>) {
        if (AdManager2.getRetryCount() == 2) {
            val str = AdManager2.getVideoAdUnitId()
            if (str.length <= 3) {
                callback.apply(false)
                return
            }
            val mgr = appOpenSlots.find { it.unitId == str }
            if (mgr != null) {
                val slot = AdSlot(activity, sceneKey)
                slot.loadCallback = callback
                mgr.slot = slot
            }
            if (mgr != null) {
                // A show already in progress blocks a second one.
                if (mgr.isShowing) {
                    AppPrefs.logTagged(mgr.tag, "The app open ad is already showing.")
                    mgr.slot?.loadCallback?.apply(false)
                    return
                } else if (!mgr.isAdAvailable || mgr.slot == null || !mgr.slot!!.isActive()) {
                    AppPrefs.logTagged(mgr.tag, "The app open ad is not ready yet.")
                    if (mgr.slot != null) {
                        ActionLog.logAdError(mgr.slot!!.sceneKey, mgr.unitId, "5", if (mgr.adSlot.isLoading) EncodedStringTableI.text21 else EncodedStringTableI.text22)
                        mgr.slot?.loadCallback?.apply(false)
                        return
                    }
                    return
                } else {
                    val appOpenFullScreenCallback = AppOpenFullScreenCallback(mgr)
                    // Clearing first leaves only this show's full-screen callback registered.
                    mgr.showCallbacks.clear()
                    mgr.showCallbacks.add(appOpenFullScreenCallback)
                    // The activity comes from the slot bound at load time. If that activity is
                    // gone, nothing is shown and the callback is never called.
                    val hostActivity = mgr.adSlot.getActivity()
                    if (hostActivity != null) {
                        // Paid events log revenue under the same type "5" used in the error log
                        // above.
                        mgr.appOpenAd?.setOnPaidEventListener { adValue -> ActionLog.logAdRevenue(mgr.unitId, "5", adValue) }
                        mgr.appOpenAd?.setFullScreenContentCallback(appOpenFullScreenCallback)
                        mgr.appOpenAd?.show(hostActivity)
                        mgr.slot?.sceneKey?.let { ActionLog.logSimpleAction(it) }
                        mgr.adSlot.isShowing = false
                        AppPrefs.logTagged(mgr.tag, "show," + mgr.unitId)
                        return
                    }
                    return
                }
            } else {
                return
            }
        }
        // Outside mode 2 the new slot replaces adConfig, and IntersAd.show handles readiness and
        // the callback. A missing loader leaves the callback unanswered.
        val str2 = AdManager2.getInstreamAdUnitId()
        if (str2.length <= 3) {
            callback.apply(false)
            return
        }
        val intersAd = interstitialSlots.find { it.adUnitId == str2 }
        if (intersAd != null) {
            val slot = AdSlot(activity, sceneKey)
            slot.loadCallback = callback
            intersAd.adConfig = slot
        }
        if (intersAd != null) {
            intersAd.show()
        }
    }
}
