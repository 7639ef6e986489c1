package com.clit.mana

import actionlog.ActionLog
import actionlog.AppPrefs
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import app.ads.AdManager
import app.ads.AdManager2
import app.ads.DailyCounter
import app.config2.AppConfig
import app.config2.StatsCounter
import app.scan.RubEndFragment
import callback.Callback
import com.rallalia.babi.app.three.babi.BabiActivity
import com.rallalia.babi.app.three.lock.AlListActivity
import com.rallalia.babi.app.two.MainActivity
import dialog.LoadingWindow
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment

/**
 * The ad calls through the stand-ins (no ad ever loads): the gates of AdManager2 (scene frequency, interval since
 * the last show), the daily counters, banners and natives failing into empty containers, and the back gates
 * of the feature screens going on to their end.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // as after the launcher: the app was in front a moment ago, so no warm-start splash comes up
        AdManager.lastAdTime = System.currentTimeMillis()
        // The app reads the wall clock, the platform (DateUtils.isToday) Robolectric's clock: make them agree.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        AdManager2.sceneLog.clear()
        AdManager2.lastShownTime = 0
    }

    @After
    fun tearDown() {
        AdManager.appConfig = null
        AdManager.statsCounter = null
        AdManager2.sceneLog.clear()
        AdManager2.lastShownTime = 0
    }

    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Idles the main looper (real IO threads run meanwhile) until [cond] holds. */
    private fun waitFor(seconds: Int = 10, cond: () -> Boolean): Boolean {
        repeat(seconds * 20) {
            if (cond()) return true
            idle(); Thread.sleep(50)
        }
        return cond()
    }

    private fun results() = mutableListOf<Boolean>()

    @Test
    fun frequencyGateHoldsASceneUntilMaxCountOtherScenesHavePassed() {
        AdManager.appConfig = AppConfig(adConfig = AppConfig.AdFrequency(maxCount = 2))
        assertTrue(AdManager2.shouldBlockTrigger("8")) // nothing shown yet: the ad may be asked for
        AdManager2.recordScene("8")
        assertFalse(AdManager2.shouldBlockTrigger("8"))
        assertTrue(AdManager2.shouldBlockTrigger("9"))

        // a refused show reports false and counts as one scene passed
        val shown = results()
        AdManager.showRewardedAd("8", null, Callback { shown += it })
        assertEquals(listOf(false), shown)
        assertEquals(listOf("8", "-1"), AdManager2.sceneLog["8"])
        assertFalse(AdManager2.shouldBlockTrigger("8"))
        AdManager2.recordScene("9")
        assertTrue(AdManager2.shouldBlockTrigger("8"))

        // without a maxCount the gate never holds
        AdManager2.recordScene("8")
        AdManager.appConfig = AppConfig()
        assertTrue(AdManager2.shouldBlockTrigger("8"))
    }

    @Test
    fun intervalGateRefusesWithinIntervalSecondsOfTheLastShow() {
        AdManager.appConfig = AppConfig(adConfig = AppConfig.AdFrequency(intervalSec = 30))
        assertNotEquals("-9", AdManager2.getInterstitialAdUnitId())
        AdManager2.recordScene("12")
        assertEquals("-9", AdManager2.getInterstitialAdUnitId())

        val shown = results()
        AdManager.showRewardedAd("8", null, Callback { shown += it })
        assertEquals(listOf(false), shown)
        assertEquals(listOf("-1"), AdManager2.sceneLog["8"])

        AdManager2.lastShownTime = System.currentTimeMillis() - 31_000
        assertTrue(AdManager2.getInterstitialAdUnitId().length > 3)
        AdManager2.lastShownTime = System.currentTimeMillis()
        AdManager.appConfig = AppConfig(adConfig = AppConfig.AdFrequency(intervalSec = 0))
        assertTrue(AdManager2.getInterstitialAdUnitId().length > 3)
    }

    @Test
    fun dailyCounterCountsTodaysAdEventsAndStartsOverOnANewDay() {
        val yesterday = System.currentTimeMillis() - 26 * 3600_000L
        AppPrefs.saveAdCountData(DailyCounter().apply {
            lastShownTime = yesterday; shownToday = 5; clickCount = 4; loadCount = 3; failCount = 2
        })
        AdManager.initialized = false
        AdManager.init(app)
        assertEquals(listOf(0, 0, 0, 0), AdManager.adState.let { listOf(it.shownToday, it.clickCount, it.loadCount, it.failCount) })
        assertEquals(AdManager.adState, AppPrefs.getAdCountData())

        // requests, loads, impressions and clicks of today add up, and are stored
        ActionLog.logAdRequest("8", "unit", "1")
        ActionLog.logAdRequest("8", "unit", "1")
        ActionLog.logAdLoaded("8", "unit", "1", 0L, null)
        ActionLog.logAdImpression("8", "unit", "1", 0L, "", null)
        ActionLog.logAdShown("unit", "1", null)
        assertEquals(listOf(2, 1, 1, 1), AdManager.adState.let { listOf(it.shownToday, it.clickCount, it.loadCount, it.failCount) })
        assertEquals(AdManager.adState, AppPrefs.getAdCountData())

        // the first request of a new day counts from one again, and so do the other counters after it
        AdManager.adState.lastShownTime = yesterday
        ActionLog.logAdRequest("8", "unit", "1")
        ActionLog.logAdImpression("8", "unit", "1", 0L, "", null)
        assertEquals(listOf(1, 0, 1, 0), AdManager.adState.let { listOf(it.shownToday, it.clickCount, it.loadCount, it.failCount) })
        // and a counter loaded from today is kept as it is
        AdManager.initialized = false
        AdManager.init(app)
        assertEquals(1, AdManager.adState.shownToday)
    }

    @Test
    fun bannersAndNativesFailIntoEmptyContainers() {
        val appOps = app.getSystemService(android.content.Context.APP_OPS_SERVICE) as android.app.AppOpsManager
        shadowOf(appOps).setMode(android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.packageName, android.app.AppOpsManager.MODE_ALLOWED)
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val box = FrameLayout(main)
        val banner = results()
        val native = results()
        // without the state config's consent count the banner is refused at once
        AdManager.loadNativeAd("10", main, box, true, Callback { banner += it })
        assertEquals(listOf(false), banner)
        // with it, the request goes to the SDK, fails, is retried once and then reported
        AdManager.statsCounter = StatsCounter(count = 2)
        val requests = AdManager.adState.shownToday
        AdManager.loadNativeAd("52", main, box, true, Callback { banner += it })
        assertTrue(waitFor { banner.size == 2 })
        assertEquals(listOf(false, false), banner)
        assertTrue(AdManager.adState.shownToday > requests)
        // a native that never loads shows nothing and reports no show
        AdManager.showBanner("47", main, box, Callback { native += it })
        AdManager.showNativeAd("9", main, box)
        waitFor(2) { false }
        assertEquals(emptyList<Boolean>(), native)
        assertEquals(0, box.childCount)
        assertEquals(0, main.findViewById<FrameLayout>(R.id.native_ad).childCount)
        assertFalse(AdManager.isAdReady())
    }

    private fun loadingWindow(a: FragmentActivity) = a.supportFragmentManager.fragments.filterIsInstance<LoadingWindow>().firstOrNull()

    @Test
    fun junkCleanReachesItsEndAndBackGoesThroughTheAdGateWithEveryAdFailing() {
        ShadowEnvironment.addExternalDir("emulated")
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        File(Environment.getExternalStorageDirectory(), "Download/a.log").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(1000)) }
        val requests = AdManager.adState.shownToday
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.findViewById<View>(R.id.ring).performClick()
        idle()
        val babi = Robolectric.buildActivity(BabiActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // the scan ends on the result page although its banner and the interstitial never load
        assertTrue(waitFor(40) { babi.currentMode == babi.modeAd })
        val end = babi.shownFragments.filterIsInstance<RubEndFragment>().single()
        assertTrue(end.isVisible)
        assertTrue(AdManager.adState.shownToday > requests)
        assertEquals(0, babi.findViewById<ViewGroup>(R.id.fl_banner).childCount)
        assertEquals(0, main.findViewById<ViewGroup>(R.id.native_ad).childCount)
        assertFalse(main.initialized)

        // back: no interstitial is ready, so one is asked for behind the loading window; when the window
        // closes, the show fails and the screen ends
        babi.onBackPressed()
        idle()
        assertTrue(loadingWindow(babi) != null)
        assertFalse(babi.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(babi.isFinishing)
        assertEquals(null, loadingWindow(babi))
    }

    @Test
    fun backGateOfTheResultScreensEndsAtOnceWhileTheSceneIsHeld() {
        AdManager.appConfig = AppConfig(adConfig = AppConfig.AdFrequency(maxCount = 3))
        AdManager2.recordScene("8")
        val babi = Robolectric.buildActivity(BabiActivity::class.java).setup().get()
        babi.currentMode = babi.modeAd
        babi.onBackPressed()
        idle()
        assertTrue(babi.isFinishing)
        assertEquals(null, loadingWindow(babi))
        assertEquals(listOf("8", "-1"), AdManager2.sceneLog["8"])
    }

    @Test
    fun backGateOfTheLockListWaitsForTheAdOnlyWhileItsSceneIsFree() {
        val list = Robolectric.buildActivity(AlListActivity::class.java).setup().get()
        // the lock scan ends and the list shows although no ad loads
        assertTrue(waitFor(20) { list.currentState == list.readyState })
        list.onBackPressed()
        idle()
        assertTrue(loadingWindow(list) != null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(list.isFinishing)

        AdManager.appConfig = AppConfig(adConfig = AppConfig.AdFrequency(maxCount = 3))
        AdManager2.recordScene("51")
        val again = Robolectric.buildActivity(AlListActivity::class.java).setup().get()
        again.currentState = again.readyState
        again.onBackPressed()
        idle()
        assertTrue(again.isFinishing)
        assertEquals(null, loadingWindow(again))
    }
}
