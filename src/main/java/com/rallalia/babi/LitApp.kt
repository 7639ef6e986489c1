package com.rallalia.babi

import base.BaseApplication
import android.app.ActivityManager
import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import android.webkit.WebView
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AdManager
import app.ads.AdManager2
import app.ads.initOtherSdkJob
import app.ads.AppHolder
import app.ads2.ActivityLifecycleTracker
import app.ads2.AdSessionState
import app.applock.ui.AppUsageMonitor
import service.ActionRunner
import app.common.service.AdConfig
import service.AppConfig
import app.common.service.CommonServImpl
import app.network.ResponseParser
import app.notify.RescheduleTask
import app.notify.ResidentCheckTask
import app.notify.ScheduleNotifier
import app.receiver.ScreenStateReceiver
import actionlog.ActivityLifecycleLogger
import actionlog.AdsState
import actionlog.AppInfoUtil
import actionlog.AppPrefs
import actionlog.LanguageHolder
import actionlog.UiUtils
import com.rallalia.babi.kit.AppLifecycleObserver
import com.rallalia.babi.kit.action.broadcast.PackageBroadCast
import com.clit.mana.R
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import noti.clean.NotiCleanPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ads2.f0_2
import java.util.Locale
import java.util.Timer

class LitApp : BaseApplication()
{
    override fun attachBaseContext(base: Context)
    {
        // AppPrefs must be set before getCurrentLanguage and getCurrentCountry read it. The base
        // context is used because this application has no context of its own yet.
        val prefs = base.getSharedPreferences("com.clit.mana", Context.MODE_PRIVATE)
        AppPrefs.prefs = prefs

        LanguageHolder.appContext = base

        val resources = base.resources
        val lang = AppPrefs.getCurrentLanguage()
        val country = AppPrefs.getCurrentCountry()
        val locale = Locale(lang, country)

        // The default locale, the shared Resources and the attached context are all set to the
        // saved language, so resources and locale-aware formatting agree.
        Locale.setDefault(locale)
        val config = Configuration()
        config.locale = locale

        resources.updateConfiguration(config, resources.displayMetrics)

        // The wrapped context is attached instead of base, so this application's resources resolve
        // in the saved locale.
        val context = base.createConfigurationContext(config)
        super.attachBaseContext(context)
    }

    override fun onCreate() {
        super.onCreate()
        AppInfoUtil.appContext = this
        UiUtils.application = this
        UiUtils.keySource = resources.getString(R.string.alpha)
        UiUtils.keyTable = UiUtils.application!!.resources.getString(R.string.number)

        try {
            // Reading android_id can throw. On failure sessionId keeps its previous value and
            // startup goes on.
            UiUtils.sessionId = Settings.System.getString(UiUtils.application!!.contentResolver, "android_id")
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        val prefs = getSharedPreferences("com.clit.mana_nt", Context.MODE_PRIVATE)
        NotiCleanPrefs.sp = prefs

        // The process name comes from matching our pid in the running list. If the list is null or
        // has no match, the platform's name for this process (API 28+) is used instead.
        val pid = android.os.Process.myPid()
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var processName: String? = null
        val runningApps = am.runningAppProcesses
        if (runningApps != null) {
            for (procInfo in runningApps) {
                if (procInfo.pid == pid) {
                    processName = procInfo.processName
                    break
                }
            }
        }
        if (processName == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = getProcessName()
        }

        // Secondary processes only get their own WebView data directory.
        if (packageName != processName) {
            // On API 28+ each process that uses WebView needs its own data directory suffix. The
            // return means secondary processes skip all SDK, receiver and timer setup below.
            if (processName != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WebView.setDataDirectorySuffix(processName)
            }
            return
        }

        try {
            // A missing key yields an empty string for the parser. One throw skips every remaining
            // assignment in this block, which leaves those AdManager fields unset.
            with(AppPrefs.prefs) {
                val baseInfo = getString("sp_base_info", "") ?: ""
                AdManager.bannerAd = ResponseParser.parseAdConfig(baseInfo)

                AppPrefs.loadAdIds()

                val stateInfo = getString("sp_state_info", "") ?: ""
                AdManager.rewardedAd = ResponseParser.parseTimeoutConfig(stateInfo)

                val stConfig = getString("sp_st_config", "") ?: ""
                AdManager.interstitialAd = ResponseParser.parseFrequencyConfig(stConfig)

                AdManager.nativeAd = AppPrefs.getFirebaseMsgInfo()
                AppPrefs.alRecordCache = AppPrefs.getAlRecord()
                AppPrefs.log("state:" + AdManager.rewardedAd)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            UiUtils.deviceId = AppPrefs.getGaId()
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // Set before the Facebook and Firebase calls, which read AdManager.application.
        AdManager.application = this
        try {
            // Each SDK start is caught on its own, so one failure does not stop the rest of
            // startup.
            FacebookSdk.sdkInitialize(this, FacebookSdk.InitializeCallback { AdManager.eventsLogger = AppEventsLogger.newLogger(this) })
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            val app = AdManager.application
            if (app != null) {
                FirebaseApp.initializeApp(app)
            }
            AdManager.application?.let { AdManager.firebaseAnalytics = FirebaseAnalytics.getInstance(it) }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            AdManager.initAdjust()
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        CoroutineScope(Dispatchers.IO).launch { initOtherSdkJob() }

        AdManager.init(this)

        // Reading these fields makes sure their classes are initialised.
        val scanCount = AdManager2.scanCount
        val block = AppHolder
        // AppHolder is a function; its result, not the function, is stored in f0_2.CONFIG.
        f0_2.CONFIG = block()
        val sessionKey = AdSessionState.sessionKey

        // Callbacks registered here see every activity created after this point in the main
        // process.
        this.registerActivityLifecycleCallbacks(ActivityLifecycleTracker())

        AdsState.application = this
        this.registerActivityLifecycleCallbacks(ActivityLifecycleLogger())

        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())

        val appStateFilter = IntentFilter().apply {
            addAction("android.intent.action.ACTION_POWER_CONNECTED")
            addAction("android.intent.action.ACTION_POWER_DISCONNECTED")
            addAction("android.intent.action.USER_PRESENT")
            addAction("android.intent.action.SCREEN_ON")
            addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS")
        }

        val packageRemovedFilter = IntentFilter().apply {
            // Package added and removed broadcasts carry the package in the data URI, so this
            // filter matches nothing without a data scheme.
            addDataScheme(UiUtils.getFormattedString(R.string.e_pack))
            addAction("android.intent.action.PACKAGE_ADDED")
            addAction("android.intent.action.PACKAGE_REMOVED")
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(PackageBroadCast(), packageRemovedFilter, Context.RECEIVER_EXPORTED)
            this.registerReceiver(ScreenStateReceiver(), appStateFilter, Context.RECEIVER_EXPORTED)
        } else {
            this.registerReceiver(PackageBroadCast(), packageRemovedFilter)
            this.registerReceiver(ScreenStateReceiver(), appStateFilter)
        }

        CoroutineScope(Dispatchers.IO).launch { ActionRunner() }

        // AppConfig first runs after 300000 ms (5 min), then every 5 min. AdConfig runs every 5000
        // ms from 5 s on.
        CommonServImpl.timer.schedule(
            AppConfig(),
            300_000L,
            300_000L
        )

        CommonServImpl.retryTimer.schedule(
            AdConfig(),
            5_000L,
            5_000L
        )

        try {
            ScheduleNotifier.state = AppPrefs.getScheduleNotifyState()
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // An existing timer is reused, so only one Timer exists. checkInterval serves as both the
        // first delay and the period.
        if (ScheduleNotifier.timer == null) {
            ScheduleNotifier.timer = Timer()
        }

        ScheduleNotifier.timer?.let {
            val checkInterval = ScheduleNotifier.checkInterval
            it.schedule(
                RescheduleTask(),
                checkInterval,
                checkInterval
            )
        }

        val notifyInterval = 300_000L

        // ResidentCheckTask first runs after 1 s, then every 300000 ms.
        ScheduleNotifier.taskTimer.schedule(
            ResidentCheckTask(),
            1_000L,
            notifyInterval
        )

        AppUsageMonitor.startMonitoring()
    }
}
