/*
 * Loads one native ad for a single placement through ATNative and reports each stage through
 * ActionLog. loadAd returns early if the activity is inactive, a cached ad is still valid, or a
 * request is in flight and not stale. Otherwise it flags config as loading, registers a fresh
 * listener and sends the request. The listener's callbacks update config.isLoading/isShowing and
 * answer config.loadCallback, and a failure that config.canShow() allows is retried by calling
 * loadAd again after a delay. NativeAdEventListener reads the public fields and calls loadAd after
 * an impression.
 */
package ad.appopen

import actionlog.ActionLog
import actionlog.AppPrefs
import actionlog.UiUtils
import app.ads.AdSlot
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NativeAd2(
    val config: AdSlot,
    val placementId: String, // 广告 Placement ID
) {
    /**
     * Read by NativeAdEventListener for the scene key when logging an impression and cleared
     * there; nothing in this class assigns it.
     */
    var slotConfig: AdSlot? = null

    var loadedAd: NativeAd? = null
    /**
     * Only the listener stored here acts on events, because NativeAdEventListener compares itself
     * to this field by identity.
     */
    var eventListener: NativeAdEventListener? = null
    var atNative: ATNative? = null

    val logTag = "<Ton-NativeAd>"
    /**
     * Cleared and then given one entry on each loadAd, so a callback from an earlier request's
     * listener fails the last() check and is dropped.
     */
    val listeners = ArrayList<ATNativeNetworkListener>()
    /**
     * Used only to wait out the retry delay off the main thread.
     */
    val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Valid only while a loaded ad is held and not yet consumed, and for 2 * 3600000 ms =
     * 7,200,000 ms (two hours) after config.loadedAt.
     */
    fun isCacheValid(): Boolean {
        // 已加载的广告在两小时内有效
        return atNative != null && config.isShowing &&
                System.currentTimeMillis() - config.loadedAt < 2 * 3600000L
    }

    fun loadAd() {
        // 1. 检查 Activity 是否有效
        if (!config.isActive()) {
            AppPrefs.logTagged(logTag, "ctx not on")
            return
        }

        // 2. 检查缓存
        if (isCacheValid()) {
            AppPrefs.logTagged(logTag, "has target")
            if (config.loadCallback != null) {
                config.loadCallback?.apply(true)
            }
            return
        }

        // 3. 检查加载状态
        if (config.isLoading) {
            // A request still flagged as loading blocks a new one unless config reports it stale,
            // which lets a request that never called back be replaced.
            if (!config.isStale()) {
                AppPrefs.logTagged(logTag, "isLoading")
                return
            } else {
                AppPrefs.logTagged(logTag, "isLoading,but time out,retry now")
            }
        }
        // State is set before the request is made, so a second loadAd during the request stops at
        // the isLoading guard.
        config.markLoaded()
        config.isLoading = true
        config.isShowing = false

        // 5. 设置加载监听器
        listeners.clear()
        val nativeAdListener = object : ATNativeNetworkListener {
            override fun onNativeAdLoadFail(adError: AdError) {
                AppPrefs.logTagged(logTag,"$placementId,Ad was onAdFailedToLoad.${adError}")
                // 额外的安全检查：只有当前监听器是最后一个注册的监听器才执行回调
                if (listeners.last() != this) {
                    return
                }
                // A late failure does not downgrade an ad that is already marked ready.
                if (config.isShowing) return
                config.isLoading = false
                config.isShowing = false

                ActionLog.logAdLoadError(
                    config.getElapsedSeconds(),
                    placementId,
                    "2",
                    adError.code.toString(),
                    adError.desc
                )
                // When retrying is allowed, wait 2210 ms, then check again on the main thread,
                // count the failure and re-enter loadAd; isLoading is cleared first so the loading
                // guard lets the retry through.
                if (config.canShow()) {
                    scope.launch {
                        delay(2210L)
                        // Resume on Main
                        CoroutineScope(Dispatchers.Main).launch {
                            if (config.canShow()) {
                                config.isLoading = false
                                config.failCount++
                                ActionLog.logAdReady(
                                    config.failCount,
                                    placementId,
                                    "2"
                                )
                                loadAd()
                            } else {
                                config.loadCallback?.apply(false)
                            }
                        }
                    }
                } else {
                    ActionLog.logAdLoadFailed(
                        config.getElapsedSeconds(),
                        placementId,
                        "2",
                        adError.code.toString(),
                        adError.desc
                    )
                    config.loadCallback?.apply(false)
                }
            }

            override fun onNativeAdLoaded() {
                AppPrefs.logTagged(logTag,"$placementId,onAdLoaded")
                // 额外的安全检查
                if (listeners.last() != this) {
                    return
                }
                // 额外的安全检查
                if (atNative == null){
                    return
                }
                AppPrefs.logTagged(logTag,"$placementId,onAdLoaded b")

                config.isShowing = true
                config.isLoading = false
                config.markShown()
                // The first cached entry, if there is one, supplies the ATAdInfo for the load log;
                // a null or empty list leaves adInfo null.
                val checkValidAdCaches = atNative!!.checkValidAdCaches()
                var adInfo: ATAdInfo? = null
                if (checkValidAdCaches != null) {
                    val caches = checkValidAdCaches.ifEmpty {
                        null
                    }?.get(0)
                    if (caches != null) {
                        adInfo = caches as ATAdInfo
                    }
                }
                ActionLog
                    .logAdLoaded(
                        config.sceneKey,
                        placementId,
                        "2",
                        config.getElapsedSeconds(),
                        adInfo
                    )
                config.loadCallback?.apply(true)
            }
        }
        listeners.add(nativeAdListener)
        atNative = ATNative(config.getActivity(), placementId, nativeAdListener)

        // Example: if dpToPx gave 1020 for 340f and 60 for 20f on a 1080-wide screen, key_width is
        // 1080 - 120 = 960 and key_height is 1020 - 120 = 900, since the 20dp value is subtracted
        // twice from each.
        var width = UiUtils.dpToPx( 340f);
        var height = UiUtils.dpToPx( 20f);
        val localParams: MutableMap<String, Any> = HashMap()
        localParams["key_width"] = UiUtils.getScreenSize().first.toFloat() - 2 * height;
        localParams["key_height"] = width - 2 * height;
        atNative!!.setLocalExtra(localParams)
        atNative!!.makeAdRequest()

        AppPrefs.logTagged(logTag,"start,$placementId")
        ActionLog
            .logAdRequest(
                config.sceneKey,
                placementId,
                "2"
            )
    }
}
