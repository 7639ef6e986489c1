/*
 * Tests the notification cleaner with two fake launcher apps and a listener service driven
 * directly. setUp clears listener access, grants notification permission and resets the cleaner's
 * stored state; tearDown clears access again because the setting outlives a test. post puts a
 * notification in the shadow status bar and then hands it to the service, which is how catching is
 * triggered, and waitUntil keeps idling the main looper while worker threads reload the list. A
 * click only queues an activity start, and started pulls that intent so the test can build the
 * activity itself.
 */
package com.clit.mana

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.Process
import android.os.UserHandle
import android.provider.Settings
import android.service.notification.StatusBarNotification
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import app.ads.AdManager
import app.network2.IntentExtras
import app.notify.ResidentCheckTask
import app.notify.ScheduleNotifier
import app.scan.RubEndFragment
import com.rallalia.babi.app.four.NtTransitionActivity
import com.rallalia.babi.app.three.noti_clean.NotiCleanActivity
import com.rallalia.babi.app.three.noti_clean.NotiCleanSetActivity
import com.rallalia.babi.app.two.MainActivity
import noti.clean.ListStep
import noti.clean.NotiCleanFragment
import noti.clean.NotiCleanListenerService
import noti.clean.NotiCleanPrefs
import noti.clean.PermissionStep
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The notification cleaner: from the home row through listener access and the settings screen to the
 * caught notifications, their list and the clean; the cleaner's own notification (1300) and its tap.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotiCleanTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val nm get() = app.getSystemService(NotificationManager::class.java)

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        listenerAccess("")
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        install("com.example.chat", "Chat")
        install("com.example.news", "News")
        NotiCleanPrefs.needsCleanCheck = false
        // lastCleanTime is written through reflection, with the NotiCleanPrefs object itself as
        // receiver, so each test begins with no recorded clean.
        NotiCleanPrefs::class.java.getDeclaredField("lastCleanTime").apply { isAccessible = true }.setLong(NotiCleanPrefs, 0L)
    }

    private fun install(pkg: String, label: String) {
        // The label goes into both name and nonLocalizedLabel so the settings list shows "Chat"
        // and "News".
        val ai = ApplicationInfo().apply { packageName = pkg; name = label; nonLocalizedLabel = label }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = ai })
        val cn = ComponentName(pkg, "$pkg.Main")
        // An activity with a MAIN/LAUNCHER filter makes the package a launchable app; the settings
        // screen lists exactly these two, which the tests check with itemCount == 2.
        shadowOf(app.packageManager).addActivityIfNotPresent(cn)
        shadowOf(app.packageManager).addIntentFilterForActivity(
            cn, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /**
     * Sets the listener-access setting. AndroidX caches the last non-null value for the whole JVM, so every
     * test (and the next test class) gets it set explicitly.
     */
    private fun listenerAccess(value: String) =
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", value)

    @After
    fun tearDown() {
        // The next test class also sets the value explicitly instead of relying on the cached one.
        listenerAccess("")
    }

    private fun grantListenerAccess() =
        listenerAccess(ComponentName(app, NotiCleanListenerService::class.java).flattenToString())

    private fun post(service: NotiCleanListenerService, pkg: String, id: Int, title: String, text: String, ongoing: Boolean = false) {
        // The notification never passes through NotificationManager; it only reaches the shadow
        // status bar and the service.
        val n = Notification.Builder(app, "c").setContentTitle(title).setContentText(text).setOngoing(ongoing)
            .setSmallIcon(android.R.drawable.ic_dialog_info).build()
        @Suppress("DEPRECATION")
        val sbn = StatusBarNotification(pkg, pkg, id, null, 10_000 + id, 0, 0, n,
            UserHandle.getUserHandleForUid(Process.myUid()), 1_700_000_000_000L + id)
        // in the status bar as the listener is told of it
        shadowOf(service).addActiveNotification(sbn)
        // The callback is called directly, after the notification is already active, as on a
        // device.
        service.onNotificationPosted(sbn)
    }

    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Polls against the wall clock for at most 20 s. Each round runs 100 ms of main-looper time
     * and sleeps 10 ms so worker threads can finish, and a timeout fails with the given label.
     */
    private fun waitUntil(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!cond()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out: $what")
            idle(); Thread.sleep(10)
        }
    }

    /** The next started activity of this class, skipping others (the warm-start RoundLauncherActivity). */
    private fun started(cls: Class<out Activity>): Intent {
        while (true) {
            // Intents for other classes are consumed and dropped along the way; the call fails
            // once the queue is empty.
            val i = shadowOf(app).nextStartedActivity ?: throw AssertionError("${cls.simpleName} not started")
            if (i.component?.className == cls.name) return i
        }
    }

    /**
     * The last visible fragment counts as the current step; last throws if none is visible.
     */
    private fun shown(a: FragmentActivity): Fragment = a.supportFragmentManager.fragments.last { it.isVisible }

    private fun rows(list: RecyclerView, vararg ids: Int): List<List<String>> {
        // Children exist only after layout, so only rows that fit in the 2000 px box are read, one
        // list of texts per row, in the order of ids.
        list.measure(1000, 2000); list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { i -> ids.map { list.getChildAt(i).findViewById<TextView>(it).text.toString() } }
    }

    @Test
    fun caughtNotificationsAreListedAndCleanedAndAKeptOutAppIsLeftAlone() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Tapping o_8 queues the NotiCleanActivity start that is read on the next line.
        main.findViewById<View>(R.id.o_8).performClick()
        idle()
        var noti = Robolectric.buildActivity(NotiCleanActivity::class.java, started(NotiCleanActivity::class.java)).setup().get()
        // Listener access is still empty from setUp, so the cleaner opens on its permission step.
        assertTrue(shown(noti) is PermissionStep)

        grantListenerAccess()
        // News is kept out with its switch on the settings screen
        val set = Robolectric.buildActivity(NotiCleanSetActivity::class.java).setup().get()
        val apps = set.findViewById<RecyclerView>(R.id.list)
        waitUntil("apps listed") { (apps.adapter?.itemCount ?: 0) == 2 }
        // The list is laid out by rows() first, so indexOf gives the News row's child index, and
        // its apkSelect switch hides that app.
        val newsRow = rows(apps, R.id.apkName).indexOf(listOf("News"))
        apps.getChildAt(newsRow).findViewById<View>(R.id.apkSelect).performClick()
        assertTrue(NotiCleanPrefs.isAppHidden("com.example.news"))

        // A fresh activity checks access again and, now that access is granted, opens on the list
        // fragment.
        noti = Robolectric.buildActivity(NotiCleanActivity::class.java).setup().get()
        val list = shown(noti) as NotiCleanFragment
        val service = Robolectric.setupService(NotiCleanListenerService::class.java)
        val rv = list.requireView().findViewById<RecyclerView>(R.id.list)
        post(service, "com.example.chat", 1, "Anna", "Hi there")
        // each catch reloads the open list on a worker; one reload at a time, as notifications come
        waitUntil("first listed") { (rv.adapter?.itemCount ?: 0) == 1 }
        // Of these four, only Bob's should be listed: News is hidden, the app's own package is not
        // caught and the ongoing one cannot be cleared.
        post(service, "com.example.news", 2, "Headline", "Kept out")
        post(service, "com.example.chat", 3, "Bob", "See you")
        post(service, app.packageName, 4, "Own", "Not caught")
        post(service, "com.example.chat", 5, "Player", "Can't be cleared", ongoing = true)
        waitUntil("listed") { (rv.adapter?.itemCount ?: 0) == 2 }
        assertEquals(listOf(listOf("Anna", "Hi there"), listOf("Bob", "See you")), rows(rv, R.id.apkName, R.id.msg_content))
        assertEquals(listOf("com.example.chat", "com.example.chat"), NotiCleanPrefs.loadMessages().map { it.packageName })
        // the caught ones are cancelled; the kept-out app's, the app's own and the ongoing one stay
        assertEquals(listOf(2, 4, 5), service.activeNotifications.map { it.id }.sorted())

        // del starts the clean, and the list gives way to RubEndFragment once the clean is done.
        list.requireView().findViewById<View>(R.id.del).performClick()
        waitUntil("cleaned") { shown(noti) is RubEndFragment }
        assertTrue(NotiCleanPrefs.loadMessages().isEmpty())
        assertTrue(texts(noti.window.decorView).contains(app.getString(R.string.c_c)))
    }

    @Test
    fun featureOffLeadsThroughTheSettingsSwitchToTheList() {
        grantListenerAccess()
        // commit() writes synchronously, so the activity built next already reads the feature as
        // off and shows ListStep.
        NotiCleanPrefs.sp.edit().putBoolean(NotiCleanPrefs.KEY_STATE_PREFIX, false).commit()
        val controller = Robolectric.buildActivity(NotiCleanActivity::class.java).setup()
        val noti = controller.get()
        assertTrue(shown(noti) is ListStep)
        // while off nothing is caught
        val service = Robolectric.setupService(NotiCleanListenerService::class.java)
        post(service, "com.example.chat", 1, "Anna", "Hi there")
        // Even with access granted, nothing is stored while the feature is off.
        assertTrue(NotiCleanPrefs.loadMessages().isEmpty())

        shown(noti).requireView().findViewById<View>(R.id.btn).performClick()
        val set = Robolectric.buildActivity(NotiCleanSetActivity::class.java, started(NotiCleanSetActivity::class.java)).setup().get()
        val apps = set.findViewById<RecyclerView>(R.id.list)
        waitUntil("apps listed") { (apps.adapter?.itemCount ?: 0) == 2 }
        // Called only to lay out the list so that getChildAt(0) has a row.
        rows(apps, R.id.apkName)
        // an app switch is refused while the feature is off
        apps.getChildAt(0).findViewById<View>(R.id.apkSelect).performClick()
        assertEquals(app.getString(R.string.noti_clean_tip1), ShadowToast.getTextOfLatestToast())
        assertFalse(NotiCleanPrefs.isAppHidden("com.example.chat") || NotiCleanPrefs.isAppHidden("com.example.news"))
        // The feature is switched on from the settings screen, and bar.pre then finishes that
        // screen.
        set.binding.notiCleanSetSwitchSwitch.performClick()
        assertTrue(NotiCleanPrefs.isFeatureEnabled())
        set.binding.bar.pre.performClick()
        assertTrue(set.isFinishing)

        // On resume the cleaner checks the state again, finds the feature on and shows the list.
        controller.pause().resume()
        idle()
        assertTrue(shown(noti) is NotiCleanFragment)
    }

    @Test
    fun cleanerNotificationShowsTheCaughtAppsAndOpensTheCleaner() {
        // LitApp's own ResidentCheckTask runs once 1 s after the start: let it pass first
        Thread.sleep(1200)
        grantListenerAccess()
        // appConfig stays null, yet notification 1300 is expected later, so this notification does
        // not depend on a base config.
        AdManager.appConfig = null
        val service = Robolectric.setupService(NotiCleanListenerService::class.java)
        // no catch since the last run: no notification
        ScheduleNotifier.checkCount = 2
        // With nothing caught since the last run, no notification comes.
        ResidentCheckTask().run()
        assertNull(shadowOf(nm).getNotification(1300))

        post(service, "com.example.chat", 1, "Anna", "Hi there")
        post(service, "com.example.news", 2, "Headline", "Breaking")
        // the resident check cleans up every second run only
        ScheduleNotifier.checkCount = 1
        ResidentCheckTask().run()
        // The sleep gives any worker time to post, so the null below is not just a post that has
        // not happened yet.
        Thread.sleep(500)
        assertNull(shadowOf(nm).getNotification(1300))
        // The run after the one with checkCount at 1 posts the notification, now that two
        // notifications have been caught.
        ResidentCheckTask().run()
        // The notification is posted off the main thread, hence the poll.
        waitUntil("1300 posted") { shadowOf(nm).getNotification(1300) != null }
        val n = shadowOf(nm).getNotification(1300)
        assertEquals("NCM_channel_10", n.channelId)
        // Inflates the RemoteViews into a real view so its texts can be read and its views
        // clicked.
        val view = n.contentView.apply(app, FrameLayout(app))
        // "2" matches the two caught notifications, one from each app.
        assertTrue(view.findViewById<TextView>(R.id.nt_clean_msg_count).text.contains("2"))

        // a new catch within 10 minutes does not post it again
        nm.cancel(1300)
        post(service, "com.example.chat", 3, "Bob", "See you")
        ScheduleNotifier.checkCount = 2
        ResidentCheckTask().run()
        Thread.sleep(500)
        assertNull(shadowOf(nm).getNotification(1300))

        // its tap opens the cleaner through the launcher and the home screen
        view.findViewById<View>(R.id.main).performClick()
        // Clicking the inflated view fires its pending intent, which is recorded as an
        // NtTransitionActivity start.
        val tap = started(NtTransitionActivity::class.java)
        // Building that activity makes it hand on to LauncherActivity, whose intent is read next.
        Robolectric.buildActivity(NtTransitionActivity::class.java, tap).setup()
        val launch = started(com.rallalia.babi.app.one.LauncherActivity::class.java)
        assertEquals("5", launch.getStringExtra(IntentExtras.PACKAGE))
        assertEquals("10", launch.getStringExtra(IntentExtras.STRUCTURE_ACTION))
        // MainActivity receives the launcher's intent retargeted, extras kept, and then starts the
        // cleaner, which started() checks.
        Robolectric.buildActivity(MainActivity::class.java, Intent(launch).setClass(app, MainActivity::class.java)).setup()
        started(NotiCleanActivity::class.java)
    }
}
