/*
 * Loads one AnyThink banner for a placement and keeps the shared AdSlot state in step with it.
 * loadAd runs through a chain of guards (consent, active activity, cached banner, load in
 * progress). It then resets the slot, registers a fresh listener and creates a full-width
 * ATBannerView that starts loading. The listener callbacks update the slot's loading and showing
 * flags, log events through ActionLog and report the outcome through state.loadCallback. Only the
 * listener from the latest loadAd call acts, and a failed load retries after a delay by calling
 * loadAd again while state.canShow() allows it.
 */
package ad.appopen

import actionlog.ActionLog
import actionlog.AppPrefs
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.AdManager2
import app.ads.AdSlot
import app.ads.SdkKeys
import com.anythink.banner.api.ATBannerListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TonBannerLoader(val state: AdSlot, val placementId: String) {
    val tag = "<Ton-Banner>"
    /**
     * IO scope used only to wait out the retry delay in onBannerFailed before hopping to the main
     * thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private val listeners = ArrayList<ATBannerListener>()
    var bannerView: ATBannerView? = null
    var adConfig: AdSlot? = null

    /** 是否有可用Banner */
    fun hasValidBanner(): Boolean {
        // A banner counts as cached only while a view exists, the slot is flagged showing, and
        // fewer than 2 * 3600 * 1000 = 7,200,000 ms (two hours) have passed since state.loadedAt.
        return null != bannerView && state.isShowing && System.currentTimeMillis() - state.loadedAt < 2 * 3600 * 1000L
    }

    fun loadAd() {
        if (!AdManager2.isConsentGranted()) {
            AppPrefs.logTagged(tag, "ctx not match")
            return
        }
        // 检查activity是否有效
        if (!state.isActive()) {
            AppPrefs.logTagged(tag, "ctx not on")
            return
        }
        // 已有缓存
        if (hasValidBanner()) {
            AppPrefs.logTagged(tag, "has target")
            state.loadCallback?.apply(true)
            return
        }
        // 正在加载
        if (state.isLoading) {
            // A load already in progress is left alone unless state.isStale() reports it, in which
            // case a new load replaces it.
            if (!state.isStale()) {
                AppPrefs.logTagged(tag, "isLoading")
                return
            }
            AppPrefs.logTagged(tag, "isLoading,but time out,retry now")
        }
        // 开始加载
        state.markLoaded()
        state.isLoading = true
        state.isShowing = false
        // listeners is cleared before each load, so it holds only this load's listener. Each
        // callback returns early unless it equals listeners.lastOrNull().
        listeners.clear()
        bannerView = null
        val listener = object : ATBannerListener {
            override fun onBannerLoaded() {
                AppPrefs.logTagged(tag, "$placementId,Ad was loaded.")
                // The bannerView null check covers a listener whose load never created a view.
                if (listeners.lastOrNull() != this || bannerView == null) {
                    return
                }
                state.isLoading = false
                state.isShowing = true
                state.markShown()
                var adInfo: ATAdInfo? = null
                // The first valid cache entry supplies the ad info for the load log, and it stays
                // null when the SDK returns none.
                val adInfos = bannerView!!.checkValidAdCaches()
                if (!adInfos.isNullOrEmpty()) {
                    adInfo = adInfos[0]
                }
                ActionLog.logAdLoaded(
                    state.sceneKey,
                    placementId,
                    SdkKeys.KEYA,
                    state.getElapsedSeconds(),
                    adInfo
                )
                state.loadCallback?.apply(true)
            }

            override fun onBannerFailed(adError: AdError) {
                AppPrefs.logTagged(tag, "$placementId,Ad was onAdFailedToLoad.$adError")
                if (listeners.lastOrNull() != this) {
                    return
                }
                // A failure that arrives after a banner is already flagged showing is ignored, so
                // a working banner is not reset.
                if (state.isShowing) {
                    return
                }
                state.isLoading = false
                state.isShowing = false
                ActionLog.logAdLoadError(
                    state.getElapsedSeconds(),
                    placementId,
                    SdkKeys.KEYA,
                    adError.code.toString(),
                    adError.desc
                )

                // While the slot can still show, the retry waits 2210 ms and then rechecks
                // canShow() on the main thread. It then bumps failCount and re-enters loadAd,
                // which runs every guard again. Otherwise, the failure is logged and loadCallback
                // receives false.
                if (state.canShow()) {
                    // 延迟后在主线程重试
                    scope.launch {
                        delay(2210)
                        CoroutineScope(Dispatchers.Main).launch {
                            if (state.canShow()) {
                                state.isLoading = false
                                val count = ++state.failCount
                                ActionLog.logAdReady(count, placementId, SdkKeys.KEYA)
                                loadAd()
                            } else {
                                // The slot stopped being showable during the delay, so the caller
                                // is told the load failed.
                                state.loadCallback?.apply(false)
                            }
                        }
                    }
                } else {
                    ActionLog.logAdLoadFailed(
                        state.getElapsedSeconds(),
                        placementId,
                        SdkKeys.KEYA,
                        adError.code.toString(),
                        adError.desc
                    )
                    state.loadCallback?.apply(false)
                }
            }

            override fun onBannerClicked(adInfo: ATAdInfo) {
                AppPrefs.logTagged(tag, "$placementId,Ad was clicked.")
                if (listeners.lastOrNull() != this) {
                    return
                }
                ActionLog.logAdShown(placementId, SdkKeys.KEYA, adInfo)
            }

            override fun onBannerShow(adInfo: ATAdInfo) {
                AppPrefs.logTagged(tag, "$placementId,onAdImpression")
                if (listeners.lastOrNull() != this) {
                    return
                }
                ActionLog.logAdImpression(
                    adConfig!!.sceneKey,
                    placementId,
                    SdkKeys.KEYA,
                    "",
                    "",
                    adInfo
                )
                ActionLog.logAdRevenueEvent(
                    adConfig?.sceneKey ?: "",
                    placementId,
                    SdkKeys.KEYA,
                    adInfo.getEcpm(),
                    adInfo.currency,

                    adInfo,
                    adInfo
                )
                ActionLog.reportToponRevenue(adInfo)

                // After an impression, both flags are cleared and bidFloor is zeroed. As a result,
                // hasValidBanner() then returns false and the next loadAd requests a fresh banner.
                state.let {
                    it.isLoading = false
                    it.isShowing = false
                    it.bidFloor = 0f
                }
            }

            // Auto-refresh results are not tracked and leave the slot state unchanged.
            override fun onBannerAutoRefreshed(adInfo: ATAdInfo) {

            }

            override fun onBannerAutoRefreshFail(adError: AdError) {

            }

            override fun onBannerClose(adInfo: ATAdInfo) {
                AppPrefs.logTagged(tag, "$placementId,Ad was closed.")
                if (listeners.lastOrNull() != this) {
                    return
                }
                // Closing clears isShowing, which also makes hasValidBanner() false.
                state.isShowing = false
                ActionLog.logAdClosed(placementId, SdkKeys.KEYA, adInfo)
            }
        }

        // The listener is registered before the view exists, so it is already the latest entry
        // when SDK callbacks arrive.
        listeners.add(listener)

        // Without an activity, the method returns quietly, and no view is created and no request
        // is logged.
        val context = state.getActivity() ?: return
        bannerView = ATBannerView(context)
        bannerView!!.apply {
            // 设置Placement ID。
            setPlacementId(placementId)
            // 设置场景。
            setScenario(state.sceneKey)
            // 设置广告的监听回调。
            setBannerAdListener(listener)
            // 获取屏幕的宽。
            val screenWidthDp = context.resources.displayMetrics.widthPixels
            // 广告的宽高比，用于计算高度。
            val ratio = 6.4F
            // The width here is in pixels. For example, 1080 px / 6.4 = 168.75, which truncates to
            // a 168 px height.
            val screenHeightDp = (screenWidthDp / ratio).toInt()
            // 设置BannerView的容器尺寸。
            layoutParams = FrameLayout.LayoutParams(screenWidthDp, screenHeightDp)

            // 设置广告的尺寸。
            val map: MutableMap<String, Any> = mutableMapOf()
            // The same pixel size is passed to the SDK as local extras so the requested ad matches
            // the container.
            map["key_width"] = screenWidthDp
            map["key_height"] = screenHeightDp
            setLocalExtra(map)
            // 判断当前BannerView是否已有父容器，有需要先移除。
            if (parent != null) {
                (parent as ViewGroup).removeView(this)
            }
            // 开始加载。
            loadAd()
        }

        // The request is logged only after the view has started loading.
        AppPrefs.logTagged(tag, "start,${placementId}")
        ActionLog.logAdRequest(
            state.sceneKey,
            placementId,
            SdkKeys.KEYA,
        )
    }
}
