/*
 * Sends each ad request (interstitial, app-open or splash, native, banner-style loads) to one of
 * two ad stacks, ads.admob.AdManager or SecondaryAdManager. The choice is made by checking whether
 * the fill level AdPolicy returns for an AdUnitSelector id equals the string "1". The object also
 * holds process-wide state: the Application, weak references to activities, the parsed configs and
 * a DailyCounter that init loads from AppPrefs. The load methods reuse the loader for a unit id
 * from the chosen stack's list, or create one and append it. They then attach an AdSlot carrying
 * the scene key and host activity, and start loading. A unit id of three characters or fewer
 * counts as no unit and is reported as false through the callback.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.text.format.DateUtils
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.applovin.impl.aw
import com.clit.mana.R
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.analytics.FirebaseAnalytics

import java.lang.ref.WeakReference

import actionlog.ActionLog
import actionlog.AppPrefs
import actionlog.UiUtils
import ad.appopen.IntersAd
import ad.appopen.TonBannerLoader
import adlog.AdEvents
import ads.admob.IntersAd as AdMobInterstitial
import ads.admob.BannerManager
import ads.admob.initMobileAds
import ads.admob.MultiCallbackStub
import ads.admob.BooleanCallbackStub as NativeCallbackStub
import ads.admob.UnitCallbackStub
import app.ads2.AdUnitSelector
import app.ads4.AdCloseCallback
import app.ads4.AdLoadCallback
import app.ads4.AdShowCallback
import app.ads4.loadTonKit
import app.ads4.AdManager as SecondaryAdManager
import app.ads.AdManager2 as AdPolicy
import app.config2.AppConfig
import app.config2.BatchConfig
import app.config2.StatsCounter
import app.refer.ReferrerFetcher
import callback.Callback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notify.trigger.TokenRecord
import track.EventKeys
import track.SdkEvents

object AdManager {

    /**
     * Read by fetchAdvertisingId and initAdjust; while it is null, fetchAdvertisingId finds no id
     * and initAdjust registers no lifecycle callbacks.
     */
    var application: Application? = null

    var referrerFetcher: ReferrerFetcher? = null

    /**
     * When this still holds a live activity, the load and show methods use it as the host instead
     * of the activity passed to them.
     */
    var currentActivity: WeakReference<FragmentActivity>? = null
    var pendingActivity: WeakReference<FragmentActivity>? = null
    var lastActivity: WeakReference<FragmentActivity>? = null
    var cachedActivity: WeakReference<FragmentActivity>? = null

    var lastAdTime: Long = 0

    var firebaseAnalytics: FirebaseAnalytics? = null
    var eventsLogger: AppEventsLogger? = null
    var appConfig: AppConfig? = null
    var batchConfig: BatchConfig? = null
    var statsCounter: StatsCounter? = null
    var tokenRecord: TokenRecord? = null

    // LitApp stores the parsed configs under these names.
    var bannerAd: AppConfig?
        get() = appConfig
        set(value) { appConfig = value }
    var rewardedAd: StatsCounter?
        get() = statsCounter
        set(value) { statsCounter = value }
    var interstitialAd: BatchConfig?
        get() = batchConfig
        set(value) { batchConfig = value }
    var nativeAd: TokenRecord?
        get() = tokenRecord
        set(value) { tokenRecord = value }

    /** The base config, which also holds the notifiers' trigger intervals. */
    fun getConfig(): AppConfig? = appConfig

    /**
     * Set only at the end of init, after both SDK launches are queued; a later init call then just
     * logs and returns. Volatile makes the write visible to other threads.
     */
    @Volatile
    var initialized = false

    /**
     * Replaced in init by the counter stored in AppPrefs; if loading throws, this default instance
     * stays in use.
     */
    var adState: DailyCounter = DailyCounter()

    private val ioScope: CoroutineScope = CoroutineScope(Dispatchers.IO)


    /**
     * Does a blocking Advertising ID lookup, which Play Services does not allow on the main
     * thread. Any Throwable is printed and swallowed, and an empty id leaves deviceId and prefs
     * unchanged.
     */
    fun fetchAdvertisingId() {
        try {
            var adId = ""
            val idInfo = application?.let { AdvertisingIdClient.getAdvertisingIdInfo(it) }
            adId = idInfo?.id ?: ""
            if (adId.isNotEmpty()) {
                // An id that contains the text returned by UiUtils.extractMappedChars
                // (case-sensitive) becomes an empty string, and that empty value is still stored
                // in deviceId and prefs.
                adId = adId.takeIf { !it.contains(UiUtils.extractMappedChars(1, "PavaqaPapadaLaVa"), false) } ?: ""
                UiUtils.deviceId = adId

                // Saved under the key read from the ga_id resource; apply writes asynchronously.
                AppPrefs.sp.edit().putString(UiUtils.getFormattedString(R.string.ga_id), adId).apply()
            }
        } catch (er: Throwable) {
            er.printStackTrace()
        }
    }


    /**
     * Reports whether the interstitial slot for getBannerAdUnitId is loaded in the stack the fill
     * level picks. Example: fill level "1" and unit "abcd" searches interstitialSlots by adUnitId;
     * if no slot matches, or the unit is "ab", the result is false.
     */
    fun isAdReady(): Boolean {
        // A fill level of "1" routes the request to the ads.admob stack
        if (AdPolicy.getFillLevel(AdUnitSelector.resolveInterstitialUnitId(), "1").toString() == "1") {
            val unitId = AdPolicy.getBannerAdUnitId()
            if (unitId.length > 3) {
                val interstitial = ads.admob.AdManager.interstitialSlots.firstOrNull { it.adUnitId == unitId }
                    ?: return false
                return interstitial.isLoaded()
            }
            return false
        }
        val unitId = AdPolicy.getBannerAdUnitId()
        if (unitId.length > 3) {
            val interstitial = SecondaryAdManager.splashSessions.firstOrNull { it.placementId == unitId }
                ?: return false
            return interstitial.hasReadyAd()
        }
        return false
    }


    fun hasCachedAd(): Boolean {
        // A retry count of exactly 2 routes by the app-open selector id; any other count routes by
        // the banner selector id. A fill level of "1" (default "5") picks the admob stack.
        return if (AdPolicy.getRetryCount() == 2) {
            when (AdPolicy.getFillLevel(AdUnitSelector.getAppOpenAdUnitId(), "5").toString()) {
                "1" -> ads.admob.AdManager.isAdReady()
                else -> SecondaryAdManager.isReady()
            }
        } else {
            when (AdPolicy.getFillLevel(AdUnitSelector.getBannerAdUnitId(), "5").toString()) {
                "1" -> ads.admob.AdManager.isAdReady()
                else -> SecondaryAdManager.isReady()
            }
        }
    }


    /**
     * Uses the same routing as hasCachedAd. The second stack only marks a reload here, while admob
     * preloads its slot.
     */
    fun preloadAd() {
        if (AdPolicy.getRetryCount() == 2) {
            when (AdPolicy.getFillLevel(AdUnitSelector.getAppOpenAdUnitId(), "5").toString()) {
                "1" -> ads.admob.AdManager.preloadSlot()
                else -> SecondaryAdManager.markNeedsReload()
            }
        } else {
            when (AdPolicy.getFillLevel(AdUnitSelector.getBannerAdUnitId(), "5").toString()) {
                "1" -> ads.admob.AdManager.preloadSlot()
                else -> SecondaryAdManager.markNeedsReload()
            }
        }
    }


    fun init(app: Application) {
        if (initialized) {
            AppPrefs.log("has init sdk")
            return
        }
        try {
            adState = AppPrefs.getAdCountData()
            // Reset the daily counters once the stored day has passed
            if (adState.lastShownTime > 0 && !DateUtils.isToday(adState.lastShownTime)) {
                adState.resetDay()
                adState.lastShownTime = System.currentTimeMillis()
                AppPrefs.saveAdCountData(adState)
            }

        } catch (err: Throwable) {
            err.printStackTrace()
        }

        // Both SDK initializations run on IO and are not awaited, so initialized becomes true
        // before they finish.
        CoroutineScope(Dispatchers.IO).launch { initMobileAds(app) }

        CoroutineScope(Dispatchers.IO).launch { loadTonKit(app) }

        ActionLog.logAction(SdkEvents.initDone)

        initialized = true
    }

    /**
     * The environment is sandbox with debug logging when AppPrefs.logEnabled is true, and
     * production with suppressed logs otherwise. The lifecycle callbacks forward every activity's
     * pause and resume to Adjust.
     */
    fun initAdjust() {
        val appToken = UiUtils.getFormattedString(R.string.adjust)
        val environment =
            if (AppPrefs.logEnabled) "sandbox" else "production"
        val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
            override fun onActivityDestroyed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {
                Adjust.onPause()
            }

            override fun onActivityResumed(activity: Activity) {
                Adjust.onResume()
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
        }
        application?.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)

        val config = AdjustConfig(application, appToken, environment)
        when (AppPrefs.logEnabled) {
            true ->
                config.setLogLevel(LogLevel.DEBUG)
            else ->
                config.setLogLevel(LogLevel.SUPRESS)
        }

        config.setOnAttributionChangedListener(aw(4))

        AppPrefs.logTagged(
            "<adjust>",
            "init,$appToken"
        )

        // Starts Adjust with the finished config.
        Adjust.onCreate(config)


    }

    /**
     * checkEnabled=false skips the consent gate. The anchor selector's fill level (default "0")
     * picks spareSlots on admob or pendingSessions on the second stack. An existing loader for the
     * reward unit id is reused, with its scene, activity and callback replaced and its bidFloor
     * reset to 0.
     */
    fun loadNativeAd(
        sceneKey: String,
        activity: FragmentActivity?,
        layout: FrameLayout?,
        checkEnabled: Boolean = true,
        stateCallBack: Callback<Boolean> = DefaultStateCallback(0)
    ) {
        if (
            checkEnabled && !AdPolicy.isConsentGranted()
        ) {
            // Without consent the state callback gets false at once and nothing loads.
            stateCallBack.apply(false)
        } else {
            var hostActivity: FragmentActivity? = null
            if (currentActivity?.get() != null) {
                hostActivity = currentActivity?.get()
            } else {
                hostActivity = activity
            }

            // Wraps the caller's activity, not hostActivity, so the result callbacks see the
            // activity that was passed in.
            val activityRef = WeakReference(activity)
            if (AdPolicy.getFillLevel(
                    AdUnitSelector.getAnchorAdUnitId(),
                    "0"
                ).toString() == "1"
            ) {
                val bannerCallback =
                    BannerShowCallback(layout, stateCallBack, sceneKey, activityRef)

                val unitId = AdPolicy.getRewardAdUnitId()
                if (unitId.length > 3) {
                    val banners = ads.admob.AdManager.spareSlots
                    var banner: BannerManager? =
                        banners.firstOrNull { it.placementId == unitId }
                    if (banner == null) {
                        val config = AdSlot(hostActivity, sceneKey)
                        config.loadCallback = bannerCallback
                        config.bidFloor = 0.0f
                        banner = BannerManager(config, unitId)
                        banners.add(banner)

                    } else {
                        val config = banner.adSlot
                        config.sceneKey = sceneKey
                        config.setActivity(hostActivity)
                        config.loadCallback = bannerCallback
                        config.bidFloor = 0.0f
                    }
                    // The result arrives later through bannerCallback, so the method returns here.
                    banner.loadAd()
                    return
                }
                // No usable unit id, so false goes through the wrapping callback, which forwards
                // it to stateCallBack.
                bannerCallback.apply(false)


            } else {

                val bannerCallback =
                    InterstitialShowCallback(layout, stateCallBack, sceneKey, activityRef)

                val unitId = AdPolicy.getRewardAdUnitId()
                if (unitId.length > 3) {
                    val loaders = SecondaryAdManager.pendingSessions
                    var loader: TonBannerLoader? =
                        loaders.firstOrNull { it.placementId == unitId }
                    if (loader == null) {
                        val config = AdSlot(hostActivity, sceneKey)
                        config.loadCallback = bannerCallback
                        config.bidFloor = 0.0f
                        loader = TonBannerLoader(config, unitId)
                        loaders.add(loader)

                    } else {
                        val config = loader.state
                        config.sceneKey = sceneKey
                        config.setActivity(hostActivity)
                        config.bidFloor = 0.0f
                        config.loadCallback = bannerCallback
                    }
                    loader.loadAd()
                    return
                }
                bannerCallback.apply(false)
            }

        }
    }


    /**
     * Requests a native ad (not a banner) from the stack chosen by the native selector's fill
     * level (default "2"). The callback wraps the target group and showCallBack.
     */
    fun showBanner(
        sceneKey: String,
        activity: FragmentActivity?,
        group: ViewGroup?,
        showCallBack: Callback<Boolean> = EmptyCallback(),
    ) {
        var hostActivity: FragmentActivity? = null
        if (currentActivity?.get() != null) {
            hostActivity = currentActivity?.get()
        } else {
            hostActivity = activity
        }

        val activityRef = WeakReference(activity)
        if (AdPolicy.getFillLevel(AdUnitSelector.getNativeAdUnitId(), "2").toString() == "1")
            ads.admob.AdManager.loadNativeAd(
                sceneKey,
                hostActivity,
                NativeSceneCallback(group, showCallBack, sceneKey, activityRef)
            )
        else SecondaryAdManager.loadNative(sceneKey, hostActivity, SceneCallback(group, showCallBack, sceneKey, activityRef))
    }


    /**
     * On admob, loading also requires AdPolicy.shouldBlockTrigger(sceneKey) to be true, and slots
     * are matched by adUnitId. The second stack has no trigger check and matches splashSessions by
     * placementId.
     */
    fun loadInterstitial(context: FragmentActivity, sceneKey: String) {
        var hostActivity: FragmentActivity? = context

        if (currentActivity?.get() != null) {
            hostActivity = currentActivity?.get()
        }

        if (AdPolicy.getFillLevel(AdUnitSelector.resolveInterstitialUnitId(), "1").toString() == "1") {
            // The result goes to a fresh stub callback, so the caller never receives the load
            // outcome.
            val loadCallback = MultiCallbackStub(0)
            val unitId = AdPolicy.getBannerAdUnitId()
            if (unitId.length <= 3) {
                loadCallback.apply(false)
            } else {
                if (AdPolicy.shouldBlockTrigger(sceneKey)) {
                    val interstitials = ads.admob.AdManager.interstitialSlots
                    var interstitial: AdMobInterstitial? =
                        interstitials.firstOrNull { it.adUnitId == unitId }
                    if (interstitial == null) {
                        val config = AdSlot(hostActivity, sceneKey)
                        config.loadCallback = loadCallback
                        interstitial = AdMobInterstitial(config, unitId)
                        interstitials.add(interstitial)

                    } else {
                        val config = interstitial.config
                        config.sceneKey = sceneKey
                        config.setActivity(hostActivity)
                        config.loadCallback = loadCallback
                    }
                    interstitial.load()
                    return
                }
                loadCallback.apply(false)
            }
        } else {
            val loadCallback = AdLoadCallback(0)
            val unitId = AdPolicy.getBannerAdUnitId()
            if (unitId.length > 3) {
                val interstitials = SecondaryAdManager.splashSessions
                var interstitial: IntersAd? =
                    interstitials.firstOrNull { it.placementId == unitId }
                if (interstitial == null) {
                    val config = AdSlot(hostActivity, sceneKey)
                    config.loadCallback = loadCallback
                    interstitial = IntersAd(config, unitId)
                    interstitials.add(interstitial)

                } else {
                    val config = interstitial.owner
                    config.sceneKey = sceneKey
                    config.setActivity(hostActivity)
                    config.loadCallback = loadCallback
                }
                interstitial.loadAd()
                return
            }
            loadCallback.apply(false)
        }
    }


    /**
     * Issues a native load with stub callbacks, routed the same way as showBanner; no interstitial
     * is shown here.
     */
    fun showInterstitial(context: FragmentActivity, sceneKey: String) {
        var hostActivity: FragmentActivity? = context

        if (currentActivity?.get() != null) {
            hostActivity = currentActivity?.get()
        }
        if (AdPolicy.getFillLevel(AdUnitSelector.getNativeAdUnitId(), "2").toString() == "1")
            ads.admob.AdManager.loadNativeAd(sceneKey, hostActivity, NativeCallbackStub(0))
        else
            SecondaryAdManager.loadNative(sceneKey, hostActivity, AdShowCallback(0))
    }


    /**
     * Same retry-count and fill-level routing as hasCachedAd. The admob app-open path ignores
     * layout, and only the splash path uses it.
     */
    fun showAdInLayout(
        sceneKey: String,
        context: AppCompatActivity,
        layout: FrameLayout?,
        callback: Callback<Boolean>
    ) {
        if (AdPolicy.getRetryCount() == 2) {
            when (AdPolicy.getFillLevel(AdUnitSelector.getAppOpenAdUnitId(), "5").toString()) {
                "1" -> ads.admob.AdManager.showAppOpenAd(sceneKey, context, callback)
                else -> SecondaryAdManager.showSplashAd(sceneKey, context, layout, callback)
            }
        } else {
            when (AdPolicy.getFillLevel(AdUnitSelector.getBannerAdUnitId(), "5").toString()) {
                "1" -> ads.admob.AdManager.showAppOpenAd(sceneKey, context, callback)
                else -> SecondaryAdManager.showSplashAd(sceneKey, context, layout, callback)
            }
        }
    }


    /**
     * Routes like hasCachedAd: admob loads an interstitial, and the second stack calls preloadAd.
     */
    fun showSceneAd(context: FragmentActivity, sceneKey: String) {
        if (AdPolicy.getRetryCount() == 2) {
            when (AdPolicy.getFillLevel(AdUnitSelector.getAppOpenAdUnitId(), "5").toString()) {
                "1" -> ads.admob.AdManager.loadInterstitial(context, sceneKey)
                else -> SecondaryAdManager.preloadAd(context, sceneKey)
            }
        } else {
            when (AdPolicy.getFillLevel(AdUnitSelector.getBannerAdUnitId(), "5").toString()) {
                "1" -> ads.admob.AdManager.loadInterstitial(context, sceneKey)
                else -> SecondaryAdManager.preloadAd(context, sceneKey)
            }
        }

    }


    /**
     * Shows an already cached interstitial for getInterstitialAdUnitId and never loads one. A new
     * AdSlot built from the caller's activity (not currentActivity) carries callback as its
     * loadCallback. Example: admob route with unit "-9" logs the fail event, records the trigger
     * and returns false.
     */
    fun showRewardedAd(
        sceneKey: String,
        activity: FragmentActivity?,
        callback: Callback<Boolean>,
    ) {
        when (AdPolicy.getFillLevel(AdUnitSelector.resolveInterstitialUnitId(), "1").toString()) {
            "1" -> {
                val unitId = AdPolicy.getInterstitialAdUnitId()
                when {
                    unitId.length <= 3 -> {
                        // "-9" marks a blocked unit and is reported before failing
                        when (unitId) {
                            "-9" ->
                                ActionLog.logAction(
                                    AdEvents.failEvent, Pair(
                                        EventKeys.scene,
                                        sceneKey
                                    )
                                )
                        }
                        AdPolicy.recordTrigger(sceneKey)
                        callback.apply(false)
                    }
                    else -> {
                        // Showing needs shouldBlockTrigger to be true; otherwise the trigger is
                        // recorded and the callback gets false.
                        if (AdPolicy.shouldBlockTrigger(sceneKey)) {
                            val interstitial = ads.admob.AdManager.interstitialSlots.firstOrNull {
                                it.adUnitId == unitId
                            }
                            if (interstitial == null) {
                                callback.apply(false)
                                return
                            }

                            val config = AdSlot(activity, sceneKey)
                            config.loadCallback = callback
                            interstitial.adConfig = config
                            interstitial.show()
                            return
                        }
                        AdPolicy.recordTrigger(sceneKey)
                        callback.apply(false)
                    }
                }
            }
            else -> {
                // The second stack skips the trigger check and records nothing on failure.
                val unitId = AdPolicy.getInterstitialAdUnitId()
                if (unitId.length > 3) {
                    val interstitial =
                        SecondaryAdManager.splashSessions.firstOrNull { it.placementId == unitId }
                    if (interstitial == null) {
                        callback.apply(false)
                        return
                    }
                    val config = AdSlot(activity, sceneKey)
                    config.loadCallback = callback
                    interstitial.shownOwner = config
                    interstitial.showAd()
                    return
                }
                callback.apply(false)
            }
        }
    }


    fun showNativeAd(
        sceneKey: String,
        activity: FragmentActivity?,
        group: ViewGroup?,
    ) {
        // Routed by the native selector's fill level (default "2"); both stacks receive stub
        // callbacks, so no result reaches the caller.
        when (AdPolicy.getFillLevel(AdUnitSelector.getNativeAdUnitId(), "2").toString()) {
            "1" -> ads.admob.AdManager.showNativeAd(sceneKey, activity, group, UnitCallbackStub(0))
            else -> SecondaryAdManager.showNative(sceneKey, activity, group, AdCloseCallback(0))
        }


    }
}
