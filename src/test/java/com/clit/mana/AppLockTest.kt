/*
 * Drives the app lock end to end in Robolectric: a PIN is set on the keypad screens, an app is
 * locked from the list, and injected usage events make AppUsageMonitor start the check screen over
 * that app. The same flow also covers PIN mismatch rules, the settings switches, the locked tab,
 * the install overlay and the permission guide. Tests share process-wide state through AppPrefs
 * and the AppUsageMonitor object, so setUp and tearDown reset both. Helpers fake installed
 * packages and permissions, advance the main looper, and read the activities the code starts;
 * those activities are then built by hand from the captured intents.
 */
package com.clit.mana

import actionlog.AppPrefs
import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.viewpager2.widget.ViewPager2
import app.ads.AdManager
import app.applock.ui.AppLockListFragment
import app.applock.ui.AppUsageMonitor
import app.applock.ui.LockPagerFragment
import app.applock.ui.LockedAppsFragment
import app.clean.ActivityStyles
import app.network2.IntentExtras
import com.rallalia.babi.app.one.LauncherActivity
import com.rallalia.babi.app.three.lock.AlCheckPwdActivity
import com.rallalia.babi.app.three.lock.AlEditPwdActivity
import com.rallalia.babi.app.three.lock.AlInitPwdActivity
import com.rallalia.babi.app.three.lock.AlListActivity
import com.rallalia.babi.app.three.lock.AlSetActivity
import com.rallalia.babi.app.two.MainActivity
import dialog.PermissionGuideWindow
import dialog.UnlockWindow
import notify.trigger.TrackedApps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowUsageStatsManager
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.io.File
import java.time.Duration

/** App lock: set the PIN, lock an app, the monitor brings the lock screen over it, the PIN opens it; PIN and record rules. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLockTest {
    /**
     * Reassigned in each setUp from Robolectric's application, so every test starts from a fresh
     * one.
     */
    private lateinit var app: Application
    /**
     * The package every test installs and most of them lock.
     */
    private val chat = "com.example.chat"

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // AppUsageMonitor is an object, so a timer or lastPackage left from an earlier test would
        // still run or still count as in front without this reset.
        stopMonitor()
        // Dropping the cache makes AppPrefs.getAlRecord read the record again from the prefs of
        // this test's application.
        AppPrefs.alRecordCache = null
        // Runs the androidx.startup initializers that a real launch would run through this
        // provider.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // as after the launcher: the app was in front a moment ago, so no warm-start splash comes up
        AdManager.lastAdTime = System.currentTimeMillis()
        // Chat has to be installed before any activity lists the launcher apps.
        install(chat, "Chat")
    }

    @After
    fun tearDown() {
        // Stops the monitor's timer so it cannot keep firing into the next test.
        stopMonitor()
        AppPrefs.alRecordCache = null
    }

    /**
     * Resets AppUsageMonitor's private state through reflection, because the test cannot reach the
     * timer and lastPackage fields otherwise.
     */
    private fun stopMonitor() {
        // The cast shows the monitor runs on a java.util.Timer, a thread of its own that the main
        // looper does not drive.
        val f = AppUsageMonitor::class.java.getDeclaredField("timer").apply { isAccessible = true }
        (f.get(AppUsageMonitor) as java.util.Timer?)?.cancel()
        f.set(AppUsageMonitor, null)
        AppUsageMonitor.running = false
        val last = AppUsageMonitor::class.java.getDeclaredField("lastPackage").apply { isAccessible = true }
        // With lastPackage reset, no package from an earlier test still counts as the one in
        // front.
        last.set(AppUsageMonitor, "")
    }

    /**
     * Installs a fake app in the shadow package manager with a small temp APK and a MAIN/LAUNCHER
     * activity, so it shows up wherever launcher apps are queried.
     */
    private fun install(pkg: String, label: String) {
        val apk = File.createTempFile("base", ".apk").apply { writeBytes(ByteArray(2048)) }
        val info = PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply {
                packageName = pkg; nonLocalizedLabel = label; sourceDir = apk.path; publicSourceDir = apk.path
            }
        }
        val pm = shadowOf(app.packageManager)
        pm.installPackage(info)
        // The activity name only has to be unique within the package.
        val component = ComponentName(pkg, "$pkg.Main")
        pm.addActivityIfNotPresent(component)
        pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /**
     * Grants or denies usage-stats access and overlay drawing together, the two permissions
     * locking needs.
     */
    private fun setLockPermissions(granted: Boolean) {
        val appOps = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName,
            if (granted) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_IGNORED)
        ShadowSettings.setCanDrawOverlays(granted)
    }

    /**
     * Moves the main looper's clock forward by ms and runs the tasks that fall due in that time.
     */
    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Waits (main looper idled in between) until [get] gives a value. */
    private fun <T> waitFor(seconds: Int = 15, get: () -> T?): T {
        // Each try sleeps 50 ms of real time and idles 100 ms of looper time, so the default 15
        // seconds gives 300 tries: about 15 s of wall clock and 30 s of looper time.
        repeat(seconds * 20) {
            get()?.let { return it }
            idle(); Thread.sleep(50)
        }
        // Raised only after every try has returned null.
        throw AssertionError("timed out")
    }

    /** The next started intent for [cls] (others, like the warm-start launcher, are passed over). */
    private fun next(from: Activity?, cls: Class<*>): Intent = waitFor {
        (shadowOf(app).nextStartedActivity ?: from?.let { shadowOf(it).nextStartedActivity })?.takeIf { it.component?.className == cls.name }
    }

    /** Taps the keypad keys of [digits] in a keypad activity's grid (keys "1".."9","0" at 0..9). */
    private fun type(list: RecyclerView, digits: String) {
        // Maps each digit to its grid position, then taps that key and idles briefly so each press
        // is handled before the next one.
        for (d in digits) {
            // '1'..'9' give 0..8 and '0' gives 9, so "1357" taps positions 0, 2, 4 and 6.
            val pos = if (d == '0') 9 else d - '1'
            list.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<View>(R.id.al_key).performClick()
            idle(60)
        }
        // After the last digit the screen checks or saves the entry, which can post work; idling
        // 300 ms lets that happen before the test asserts.
        idle(300)
    }

    /**
     * Each keypad activity in these tests lays its keys out in the RecyclerView R.id.list.
     */
    private fun keypad(a: Activity): RecyclerView = a.findViewById(R.id.list)

    @Test
    fun setPinLockAppMonitorShowsLockScreenRightPinOpensIt() {
        // Locking a row only works with both permissions held; otherwise the permission guide
        // appears, as a later test shows.
        setLockPermissions(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // o_6 is the home screen entry that leads to the PIN setup screen.
        main.findViewById<View>(R.id.o_6).performClick()
        var intent = next(main, AlInitPwdActivity::class.java)
        val init = Robolectric.buildActivity(AlInitPwdActivity::class.java, intent).setup().get()
        // Typing the same four digits twice sets the PIN; the record stores it in its label.
        type(keypad(init), "1357")
        type(keypad(init), "1357")
        assertEquals("1357", AppPrefs.getAlRecord().label)
        intent = next(init, AlListActivity::class.java)
        val list = Robolectric.buildActivity(AlListActivity::class.java, intent).setup().get()
        // AppLockListFragment sits inside a parent fragment's child manager, so the search has to
        // flatten the child lists.
        val all = waitFor { list.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<AppLockListFragment>().firstOrNull()?.takeIf { it.isResumed } }
        idle()
        val rows = all.list
        // The row is looked up through the model's installedApps, because the list order is the
        // model's, not the install order.
        val row = (0 until rows.adapter!!.itemCount).first { all.model.installedApps[it].packageName == chat }
        // Tapping apkSelect on the Chat row locks it and writes the package into the saved record.
        rows.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.apkSelect).performClick()
        idle()
        assertTrue(AppPrefs.getAlRecord().packages.contains(chat))

        val usm = app.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        // An ACTIVITY_RESUMED event one second in the past makes Chat the app in front when the
        // running monitor next queries usage events.
        shadowOf(usm).addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(chat)
            .setTimeStamp(System.currentTimeMillis() - 1000).setEventType(UsageEvents.Event.ACTIVITY_RESUMED).build())
        // The monitor reacts by starting AlCheckPwdActivity, which the test then builds from the
        // captured intent.
        intent = next(list, AlCheckPwdActivity::class.java)
        val check = Robolectric.buildActivity(AlCheckPwdActivity::class.java, intent).setup().get()
        // A wrong PIN only shows the toast, and the screen stays open.
        type(keypad(check), "2468")
        assertEquals(app.getString(R.string.w_al_check_pwd_wrong), ShadowToast.getTextOfLatestToast())
        // back goes home and leaves the lock screen in place
        check.findViewById<View>(R.id.pre).performClick()
        assertTrue(shadowOf(check).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
        assertFalse(check.isFinishing)
        // Only the saved PIN closes the lock screen.
        type(keypad(check), "1357")
        assertTrue(check.isFinishing)
    }

    /** A saved lock record, as the PIN screen and the lock actions leave it in the prefs. */
    private fun saveRecord(pin: String, vararg packages: String, enabled: Boolean = true, sound: Boolean = true) {
        // Builds the record from the arguments in the order TrackedApps takes them: PIN, enabled,
        // sound, then the packages.
        AppPrefs.alRecordCache = TrackedApps(pin, enabled, sound, packages.toMutableList())
        // Writes the cached record to the prefs.
        AppPrefs.saveAlRecord()
        // Clearing the cache makes the code under test read the record back from storage.
        AppPrefs.alRecordCache = null
    }

    @Test
    fun pinEntryMismatchStartsOverAndTheSavedPinIsAskedForNextTime() {
        // No intent is given, and no PIN is saved yet, so the screen starts in setup mode.
        val init = Robolectric.buildActivity(AlInitPwdActivity::class.java).setup().get()
        type(keypad(init), "1111")
        // After the first four digits the hint changes to ask for confirmation.
        assertEquals(app.getString(R.string.al_key_input_hint_confirm), init.binding.keyHintDesc.text.toString())
        type(keypad(init), "2222")
        assertEquals(app.getString(R.string.w_al_init_pwd_error), ShadowToast.getTextOfLatestToast())
        // On a mismatch the hint returns to the first prompt, so the next entry counts as a new
        // first PIN.
        assertEquals(app.getString(R.string.al_key_input_hint), init.binding.keyHintDesc.text.toString())
        assertEquals("", AppPrefs.getAlRecord().label)
        // started over: these two entries are the new PIN
        type(keypad(init), "2222")
        type(keypad(init), "2222")
        assertEquals("2222", AppPrefs.getAlRecord().label)
        assertTrue(init.isFinishing)

        // next time the screen asks for the saved PIN: a wrong one keeps it, the right one opens the list
        val again = Robolectric.buildActivity(AlInitPwdActivity::class.java).setup().get()
        type(keypad(again), "1111")
        assertEquals(app.getString(R.string.w_al_check_pwd_wrong), ShadowToast.getTextOfLatestToast())
        assertFalse(again.isFinishing)
        // Position 11 of the grid holds the delete key; four presses clear any digits left from
        // the wrong entry before the right PIN is typed.
        repeat(4) { keypad(again).findViewHolderForAdapterPosition(11)!!.itemView.findViewById<View>(R.id.al_del).performClick(); idle(60) }
        type(keypad(again), "2222")
        assertTrue(again.isFinishing)
        // A correct check goes on to the lock list.
        assertEquals(AlListActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        assertEquals("2222", AppPrefs.getAlRecord().label)
    }

    @Test
    fun settingsSwitchesAndPinChangeAreSaved() {
        setLockPermissions(true)
        saveRecord("1357", chat)
        val list = Robolectric.buildActivity(AlListActivity::class.java).setup().get()
        // The settings button is in the activity's bar, so the test only waits for the pager
        // fragment to be resumed.
        waitFor { list.supportFragmentManager.fragments.filterIsInstance<LockPagerFragment>().firstOrNull()?.takeIf { it.isResumed } }
        list.binding.bar.right.performClick()
        val set = Robolectric.buildActivity(AlSetActivity::class.java, next(list, AlSetActivity::class.java)).setup().get()
        // The newly switch toggles the record's sound flag, which saveRecord set to true.
        set.findViewById<View>(R.id.al_set_newly_switch).performClick()
        assertFalse(AppPrefs.getAlRecord().sound)
        set.findViewById<View>(R.id.al_set_lock_switch).performClick()
        assertFalse(AppPrefs.getAlRecord().enabled)
        // lock switch off: the monitor does not start; on again: it runs
        AppUsageMonitor.startMonitoring()
        assertFalse(AppUsageMonitor.running)
        idle(700) // past the switch's click guard
        // Turning the lock switch back on saves enabled and starts the monitor in the same step.
        set.findViewById<View>(R.id.al_set_lock_switch).performClick()
        assertTrue(AppPrefs.getAlRecord().enabled)
        assertTrue(AppUsageMonitor.running)

        set.findViewById<View>(R.id.al_set_rl_edit_pwd_icon).performClick()
        val edit = Robolectric.buildActivity(AlEditPwdActivity::class.java, next(set, AlEditPwdActivity::class.java)).setup().get()
        type(keypad(edit), "8642")
        assertEquals(app.getString(R.string.al_key_input_hint_confirm), edit.binding.keyHintDesc.text.toString())
        // a confirmation that differs is cleared and can be typed again
        type(keypad(edit), "1111")
        assertEquals(app.getString(R.string.w_al_init_pwd_error), ShadowToast.getTextOfLatestToast())
        // The old PIN stays saved until a confirmation matches.
        assertEquals("1357", AppPrefs.getAlRecord().label)
        type(keypad(edit), "8642")
        assertEquals("8642", AppPrefs.getAlRecord().label)
        // Changing the PIN leaves the locked packages as they were.
        assertEquals(listOf(chat), AppPrefs.getAlRecord().packages)
        assertTrue(edit.isFinishing)
    }

    @Test
    fun lockedTabListsLockedAppsAndUnlocksThroughTheWindow() {
        setLockPermissions(true)
        install("com.example.mail", "Mail")
        saveRecord("1357", chat, "com.example.mail")
        val list = Robolectric.buildActivity(AlListActivity::class.java).setup().get()
        val pager = waitFor { list.supportFragmentManager.fragments.filterIsInstance<LockPagerFragment>().firstOrNull()?.takeIf { it.isResumed } }
        // Page 1 of the ViewPager2 is the tab of locked apps; false switches without a smooth
        // scroll.
        pager.view!!.findViewById<ViewPager2>(R.id.vp).setCurrentItem(1, false)
        val locked = waitFor { pager.childFragmentManager.fragments.filterIsInstance<LockedAppsFragment>().firstOrNull()?.takeIf { it.isResumed } }
        idle()
        // The labels come back in the same order as the packages in the saved record.
        assertEquals(listOf("Chat", "Mail"), locked.apps.map { it.label })
        locked.list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.apkSelect).performClick()
        idle()
        // Tapping a locked row opens an UnlockWindow in the activity's fragment manager, not in
        // the pager's.
        val window = list.supportFragmentManager.fragments.filterIsInstance<UnlockWindow>().single()
        // Confirming in the window removes the app from the record and from the tab's list.
        window.view!!.findViewById<View>(R.id.delete).performClick()
        idle()
        assertEquals(listOf("com.example.mail"), AppPrefs.getAlRecord().packages)
        assertEquals(listOf("Mail"), locked.apps.map { it.label })
        // The tab title carries the count of locked apps, formatted through al_tab_lock_count.
        assertEquals(app.getString(R.string.al_tab_lock_count, "(1)"), pager.tabs[1].text.toString())

        // the last one unlocked: only the placeholder is left; a locked app listed on return hides it
        locked.list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.apkSelect).performClick()
        idle()
        list.supportFragmentManager.fragments.filterIsInstance<UnlockWindow>().single().view!!.findViewById<View>(R.id.delete).performClick()
        idle()
        assertEquals(View.VISIBLE, locked.no_data.visibility)
        assertEquals(0, locked.list.childCount)
        // The record is changed straight in the prefs, behind the fragment's back.
        saveRecord("1357", chat)
        // Leaving page 1 and coming back makes the locked tab read the record again, which shows
        // Chat and hides the placeholder.
        pager.view!!.findViewById<ViewPager2>(R.id.vp).setCurrentItem(0, false)
        idle()
        pager.view!!.findViewById<ViewPager2>(R.id.vp).setCurrentItem(1, false)
        idle()
        assertEquals(listOf("Chat"), locked.apps.map { it.label })
        assertEquals(View.GONE, locked.no_data.visibility)
    }

    @Test
    fun installOverlayLocksTheNewAppWhenNewAppsSwitchIsOn() {
        // commit writes the value synchronously, so the pref is in place before the broadcast is
        // handled.
        AppPrefs.sp.edit().putInt(app.getString(R.string.ent), 1).commit()
        setLockPermissions(true)
        saveRecord("1357", chat)
        install("com.example.game", "Game")
        val wm = app.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The package-added broadcast carries the new package in a package: URI.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")))
        idle()
        // The overlay is added straight through the WindowManager, so it is the only view the
        // shadow window manager holds.
        val overlay = Shadow.extract<ShadowWindowManagerImpl>(wm).views.single()
        // Tapping delete on the overlay locks the new app and removes the overlay.
        overlay.findViewById<View>(R.id.delete).performClick()
        idle()
        assertTrue(Shadow.extract<ShadowWindowManagerImpl>(wm).views.isEmpty())
        // The new package is appended after those already in the record.
        assertEquals(listOf(chat, "com.example.game"), AppPrefs.getAlRecord().packages)
        // and opens the app lock through the launcher
        val launch = next(null, LauncherActivity::class.java)
        assertEquals(ActivityStyles.lock.actionId, launch.getStringExtra(IntentExtras.payload))

        // new-apps switch off: no overlay
        saveRecord("1357", chat, sound = false)
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")))
        idle()
        assertTrue(Shadow.extract<ShadowWindowManagerImpl>(wm).views.isEmpty())
    }

    @Test
    fun lockingNeedsUsageAccessAndOverlayThroughThePermissionGuide() {
        setLockPermissions(false)
        // The record holds a PIN but no packages, so the tap below would be the first lock.
        saveRecord("1357")
        val list = Robolectric.buildActivity(AlListActivity::class.java).setup().get()
        val all = waitFor { list.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<AppLockListFragment>().firstOrNull()?.takeIf { it.isResumed } }
        idle()
        // Without the permissions the tap opens the PermissionGuideWindow and locks nothing.
        all.list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.apkSelect).performClick()
        idle()
        val guide = list.supportFragmentManager.fragments.filterIsInstance<PermissionGuideWindow>().single()
        assertTrue(AppPrefs.getAlRecord().packages.isEmpty())

        // usage access: the settings screen opens, the user allows it and comes back
        guide.detectGrant.performClick()
        idle()
        val usage = shadowOf(list).nextStartedActivityForResult
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, usage.intent.action)
        val appOps = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // Access is granted in the shadow before the result comes back, so the guide's check on
        // return finds it held.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        shadowOf(list).receiveResult(usage.intent, Activity.RESULT_OK, null)
        idle(300)
        // The usage button is disabled once its permission is held, and the overlay button becomes
        // usable.
        assertFalse(guide.detectGrant.isEnabled)
        assertTrue(guide.showTopGrant.isEnabled)
        assertTrue(AppPrefs.getAlRecord().packages.isEmpty())

        // overlay: with both held the guide closes and the row's app is locked
        guide.showTopGrant.performClick()
        idle()
        val overlay = shadowOf(list).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.action)
        // Overlay drawing is granted before the result, as with usage access above.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(list).receiveResult(overlay.intent, Activity.RESULT_OK, null)
        idle(300)
        assertFalse(guide.showTopGrant.isEnabled)
        // With both permissions held, the guide closes itself and locks the row that was tapped,
        // the first one.
        assertFalse(guide.isAdded)
        assertEquals(listOf(all.model.installedApps[0].packageName), AppPrefs.getAlRecord().packages)
        // Locking an app with both permissions held also starts the monitor.
        assertTrue(AppUsageMonitor.running)
    }

    @Test
    fun monitorShowsTheLockScreenForALockedAppEachTimeItComesToTheFront() {
        setLockPermissions(true)
        saveRecord("1357", chat)
        install("com.example.mail", "Mail")
        // The monitor is started directly, without going through the list screens.
        AppUsageMonitor.startMonitoring()
        assertTrue(AppUsageMonitor.running)
        val usm = shadowOf(app.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager)
        // Each call adds an ACTIVITY_RESUMED event 500 ms in the past for the given package.
        fun resume(pkg: String) = usm.addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(pkg)
            .setTimeStamp(System.currentTimeMillis() - 500).setEventType(UsageEvents.Event.ACTIVITY_RESUMED).build())
        // Sleeps in real time because the monitor polls on its Timer thread, then drains every
        // started intent and keeps the package names of the lock screens among them; draining
        // means each call sees only what started since the previous one.
        fun lockScreens(): List<String> {
            Thread.sleep(1200)
            return generateSequence { shadowOf(app).nextStartedActivity }.filter { it.component?.className == AlCheckPwdActivity::class.java.name }
                .map { it.getStringExtra(IntentExtras.PKG_NAME)!! }.toList()
        }
        // Mail is not locked, so it brings up no lock screen.
        resume("com.example.mail")
        assertEquals(emptyList<String>(), lockScreens())
        resume(chat)
        assertEquals(listOf(chat), lockScreens())
        // still in front: no second lock screen
        assertEquals(emptyList<String>(), lockScreens())
        // the right PIN on the lock screen (this app) gives the locked app back without asking again
        resume(app.packageName)
        assertEquals(emptyList<String>(), lockScreens())
        resume(chat)
        assertEquals(emptyList<String>(), lockScreens())
        // left for another app and brought back: it asks again
        resume("com.example.mail")
        assertEquals(emptyList<String>(), lockScreens())
        resume(chat)
        assertEquals(listOf(chat), lockScreens())
    }
}
