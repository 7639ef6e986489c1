package com.clit.mana

import actionlog.AppPrefs
import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.startup.InitializationProvider
import app.ads.AdManager
import app.clean.ActivityStyles
import app.clean.CleanItems
import app.config2.AppConfig
import app.network2.IntentExtras
import app.notify.FireMsgService
import app.notify.RescheduleTask
import app.notify.ResidentCheckTask
import app.notify.ScheduleNotifier
import com.google.firebase.messaging.RemoteMessage
import com.rallalia.babi.app.four.NtHintActivity
import com.rallalia.babi.app.four.NtTransitionActivity
import com.rallalia.babi.app.one.LauncherActivity
import com.rallalia.babi.app.three.babi.BabiActivity
import com.rallalia.babi.app.three.large_file.LargeFileActivity
import com.rallalia.babi.app.three.noti_clean.NotiCleanActivity
import com.rallalia.babi.app.three.video.VideoActivity
import com.rallalia.babi.app.two.MainActivity
import notify.trigger.TimeWindow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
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
import java.time.Duration

/**
 * The app's own notifications: resident (777), scheduled (RescheduleTask), install/removal (PackageBroadCast),
 * fire messages (FireMsgService) and the hint screen; each posted under its gates, and its tap goes through
 * NtTransitionActivity and the launcher to the screen it names.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationsTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val nm get() = app.getSystemService(NotificationManager::class.java)
    private val minute = 60_000L

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        // Environment.isExternalStorageManager() asks about the first external volume
        ShadowEnvironment.addExternalDir("emulated")
        // a base config that lets the resident and fire notifications through
        AdManager.appConfig = AppConfig(enabled = false)
        ScheduleNotifier.state = TimeWindow()
        ScheduleNotifier.lastTriggerTime = 0L
        CleanItems.currentId = ""
    }

    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun entered(on: Boolean) = AppPrefs.sp.edit().putInt(app.getString(R.string.ent), if (on) 1 else 0).commit()

    /** The app's notifications in the shade, apart from the resident one. */
    private fun posted() = nm.activeNotifications.filter { it.id != 777 }.map { it.id }

    /** The next started activity of this class, skipping others (the warm-start RoundLauncherActivity). */
    private fun started(cls: Class<out Activity>): Intent {
        while (true) {
            val i = shadowOf(app).nextStartedActivity ?: throw AssertionError("${cls.simpleName} not started")
            if (i.component?.className == cls.name) return i
        }
    }

    /** Taps a view of the notification's layout: the started NtTransitionActivity runs and hands on to the launcher. */
    private fun tap(n: Notification, viewId: Int, big: Boolean = false): Intent {
        val view = (if (big) n.bigContentView else n.contentView).apply(app, FrameLayout(app))
        view.findViewById<View>(viewId).performClick()
        Robolectric.buildActivity(NtTransitionActivity::class.java, started(NtTransitionActivity::class.java)).setup()
        return started(LauncherActivity::class.java)
    }

    /** The home screen as the launcher opens it with the tap's extras (the launcher forwards them under these keys). */
    private fun home(launch: Intent) {
        Robolectric.buildActivity(MainActivity::class.java, Intent(launch).setClass(app, MainActivity::class.java)).setup()
        idle()
    }

    @Test
    fun residentNotificationButtonsOpenTheirFeaturesThroughTheLauncher() {
        ResidentCheckTask().run()
        val n = shadowOf(nm).getNotification(777)
        assertEquals("Resi_channel_", n.channelId)
        assertTrue(n.flags and Notification.FLAG_ONGOING_EVENT != 0)
        val buttons = mapOf(R.id.module_clean to "1", R.id.module_anti to "2", R.id.module_app_mgr to "3",
            R.id.module_large_file to "7")
        for ((button, actionId) in buttons) {
            val launch = tap(n, button, big = button == R.id.module_anti)
            assertEquals("3", launch.getStringExtra(IntentExtras.PACKAGE))
            assertEquals(actionId, launch.getStringExtra(IntentExtras.STRUCTURE_ACTION))
        }

        // the last tap (large files) through the launcher itself to the home screen and the feature
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java,
            tap(n, R.id.module_large_file)).setup().get()
        idle()
        shadowOf(launcher).lastRequestedPermission?.let {
            launcher.onRequestPermissionsResult(it.requestCode, it.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        }
        var toMain: Intent? = null
        for (i in 0 until 600) {
            toMain = shadowOf(launcher).nextStartedActivity
            if (toMain?.component?.className == MainActivity::class.java.name) break
            idle(); Thread.sleep(2)
        }
        assertEquals("7", toMain!!.getStringExtra(IntentExtras.payload))
        assertTrue(AppPrefs.isEntered())
        Robolectric.buildActivity(MainActivity::class.java, toMain).setup()
        idle()
        started(LargeFileActivity::class.java)
    }

    @Test
    fun residentNotificationGates() {
        // LitApp's own ResidentCheckTask runs once 1 s after the start: let it pass first
        Thread.sleep(1200)
        nm.cancelAll()
        // no base config yet, or one that stops it: nothing
        AdManager.appConfig = null
        ResidentCheckTask().run()
        AdManager.appConfig = AppConfig(enabled = true)
        ResidentCheckTask().run()
        assertNull(shadowOf(nm).getNotification(777))
        // no notification permission: nothing
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        AdManager.appConfig = AppConfig(enabled = false)
        ResidentCheckTask().run()
        assertNull(shadowOf(nm).getNotification(777))

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ResidentCheckTask().run()
        val first = shadowOf(nm).getNotification(777)
        // while it shows it is left alone, unless the clean page was last seen over an hour ago
        ResidentCheckTask().run()
        assertSame(first, shadowOf(nm).getNotification(777))
        AppPrefs.sp.edit().putLong("sp_into_page--1", System.currentTimeMillis() - 61 * minute).commit()
        ResidentCheckTask().run()
        assertNotSame(first, shadowOf(nm).getNotification(777))
    }

    @Test
    fun scheduledNotificationShowsTheCleanableSizeAndOpensJunkClean() {
        entered(true)
        // the junk scan measured 50 MB
        ScheduleNotifier.state.endMillis = 50L * 1024 * 1024
        RescheduleTask().run()
        assertEquals(listOf(612), posted())
        val n = shadowOf(nm).getNotification(612)
        assertEquals("Sched_Not_channel_11", n.channelId)
        assertEquals(R.layout.inflate_nt_sche_x_2, n.contentView.layoutId)
        val view = n.contentView.apply(app, FrameLayout(app))
        assertEquals("50.0 MB", view.findViewById<TextView>(R.id.nt_desc1).text.toString() + " " +
                view.findViewById<TextView>(R.id.nt_desc2).text)

        val launch = tap(n, R.id.main)
        assertEquals("2", launch.getStringExtra(IntentExtras.PACKAGE))
        assertEquals(ActivityStyles.babi.actionId, launch.getStringExtra(IntentExtras.STRUCTURE_ACTION))
        // the tap clears it (with its channel)
        assertTrue(shadowOf(nm).isChannelDeleted("Sched_Not_channel_11"))
        home(launch)
        started(BabiActivity::class.java)
    }

    @Test
    fun scheduledNotificationGates() {
        val now = System.currentTimeMillis()
        // before the user entered the app, or without the permission: nothing
        entered(false)
        RescheduleTask().run()
        entered(true)
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        RescheduleTask().run()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // within 15 minutes of the last one, and for the timer within 30 minutes: nothing
        ScheduleNotifier.state.startMillis = now - 10 * minute
        RescheduleTask().run()
        ScheduleNotifier.state.startMillis = now - 20 * minute
        RescheduleTask().run()
        assertEquals(0, posted().size)
        ScheduleNotifier.state.startMillis = now - 31 * minute
        RescheduleTask().run()
        assertEquals(1, posted().size)
        // a second tick within 3 s is dropped
        ScheduleNotifier.state.startMillis = 0L
        RescheduleTask().run()
        assertEquals(1, posted().size)
        // the base config's intervals replace the defaults
        ScheduleNotifier.lastTriggerTime = 0L
        AdManager.appConfig = AppConfig(enabled = false, triggerIntervalSec = 60, scheduleIntervalSec = 60)
        ScheduleNotifier.state.startMillis = System.currentTimeMillis() - 2 * minute
        RescheduleTask().run()
        assertEquals(2, posted().size)
    }

    @Test
    fun noMoreThanSixScheduledNotificationsStay() {
        ResidentCheckTask().run()
        val items = CleanItems.items.filter { it.actionKey.toInt() in 1..7 }
        // the seventh finds six in the shade and takes down the oldest (by deleting its channel)
        for (item in items) ScheduleNotifier.sendNotification(1, 4, item, "text")
        assertEquals(listOf("1"), items.map { it.actionKey }.filter { shadowOf(nm).isChannelDeleted("Sched_Not_channel_$it") })
        assertEquals(7, posted().size)
        // the resident one is neither counted nor removed
        assertTrue(!shadowOf(nm).isChannelDeleted("Resi_channel_"))
    }

    @Test
    fun installAndRemovalPostTheirNotifications() {
        val added = Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", "com.example.chat", null))
        val removed = Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.fromParts("package", "com.example.chat", null))
        // not before the user entered the app
        app.sendBroadcast(added)
        idle()
        assertEquals(0, posted().size)

        entered(true)
        app.sendBroadcast(added)
        idle()
        val n = shadowOf(nm).getNotification(609)
        assertEquals("Sched_Not_channel_8", n.channelId)
        assertTrue(n.contentView.apply(app, FrameLayout(app)).findViewById<TextView>(R.id.nt_desc).text.isNotEmpty())
        app.sendBroadcast(removed)
        idle()
        assertEquals(setOf(609, 610), posted().toSet())
        // the install notification is taken down after two minutes
        idle(2 * minute)
        assertEquals(listOf(610), posted())

        val launch = tap(shadowOf(nm).getNotification(610), R.id.main)
        assertEquals("1", launch.getStringExtra(IntentExtras.PACKAGE))
        assertEquals(CleanItems.disabledB.structure.actionId, launch.getStringExtra(IntentExtras.STRUCTURE_ACTION))
    }

    @Test
    fun fireMessageIsPostedAndOpensItsFeature() {
        val service = Robolectric.setupService(FireMsgService::class.java)
        fun message(actionId: String) = RemoteMessage(Bundle().apply { putString(FireMsgService.KEY_ACTION_ID, actionId) })
        // a message naming no feature, or under a config that stops it: nothing
        service.onMessageReceived(message("99"))
        AdManager.appConfig = AppConfig(enabled = true)
        service.onMessageReceived(message(ActivityStyles.video.actionId))
        assertEquals(0, posted().size)

        AdManager.appConfig = AppConfig(enabled = false)
        service.onMessageReceived(message(ActivityStyles.video.actionId))
        val n = shadowOf(nm).getNotification(5)
        assertEquals("FireMsg_channel_5", n.channelId)
        val launch = tap(n, R.id.main)
        assertEquals("4", launch.getStringExtra(IntentExtras.PACKAGE))
        assertTrue(shadowOf(nm).isChannelDeleted("FireMsg_channel_5"))
        home(launch)
        started(VideoActivity::class.java)
    }

    @Test
    fun hintScreenShowsItsTextAndATapClosesIt() {
        // the cleaner without listener access (AndroidX caches the setting's last value: set it) sends the user
        // to the settings and shows the hint over them
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", "")
        val noti = Robolectric.buildActivity(NotiCleanActivity::class.java).setup().get()
        noti.findViewById<View>(R.id.btn).performClick()
        idle(500)
        val hint = Robolectric.buildActivity(NtHintActivity::class.java, started(NtHintActivity::class.java)).setup().get()
        assertEquals(app.getString(R.string.noti_clean_start_desc2, app.getString(R.string.app_name)),
            hint.binding.desc.text.toString())
        hint.binding.root.performClick()
        assertTrue(hint.isFinishing)
    }
}
