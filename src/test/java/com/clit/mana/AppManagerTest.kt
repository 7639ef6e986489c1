/*
 * Tests the app manager flow in Robolectric: fake launcher apps with APKs of set sizes are
 * installed, the list is opened from the home screen, selected rows are uninstalled, and the end
 * screen shows the freed total. Uninstall is simulated by reading the ACTION_DELETE intents the
 * code starts, then deleting the package and sending PACKAGE_REMOVED by hand. Size labels use
 * 1024-based units, so the expected strings follow from the byte counts given to install. Further
 * tests cover the usage-access gate before the list opens, and the rule that removeApps asks only
 * for selected, unlocked apps.
 */
package com.clit.mana

import android.app.Activity
import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import app.ads.AdManager
import app.list.AppFragment
import app.list.AppVm
import app.list.removeApps
import app.three.EndFragment
import appinfo.AppInfo2
import com.rallalia.babi.app.three.app.AppActivity
import com.rallalia.babi.app.two.MainActivity
import dialog.DeleteWindow
import dialog.UsageDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
import java.io.File
import java.time.Duration

/**
 * App manager from the home screen: the installed launcher apps are listed with their APK sizes, the selected
 * ones are uninstalled one by one (ACTION_DELETE), each PACKAGE_REMOVED takes its row away, and the end screen
 * shows what was freed; plus the rules it rests on (usage-access gate, which apps are listed and uninstalled).
 */
@RunWith(RobolectricTestRunner::class)
class AppManagerTest {
    /**
     * A getter, so each access reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // as after the launcher: the app was in front a moment ago, so no warm-start splash comes up
        AdManager.lastAdTime = System.currentTimeMillis()
        // windows count as shown, so the Lottie scan loops play and end
        System.setProperty("robolectric.areWindowsMarkedVisible", "true")
    }

    @After
    fun tearDown() {
        // The property is process-wide, so it is cleared for the other tests in the same JVM.
        System.clearProperty("robolectric.areWindowsMarkedVisible")
    }

    /** An installed app with an APK of [size] bytes and [launchers] launcher activities. */
    private fun install(pkg: String, label: String, size: Int, system: Boolean = false, launchers: Int = 1) {
        // The row size comes from this file's length: 3_000_000 bytes shows as 2.86MB (3,000,000 /
        // 1,048,576), and 1_000_000 shows as 976.56KB (1,000,000 / 1024).
        val apk = File.createTempFile(pkg, ".apk").apply { writeBytes(ByteArray(size)); deleteOnExit() }
        val info = ApplicationInfo().apply {
            packageName = pkg; nonLocalizedLabel = label; sourceDir = apk.path
            // FLAG_SYSTEM marks the apps the list has to leave out.
            flags = if (system) ApplicationInfo.FLAG_SYSTEM else 0
        }
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = info })
        // Several launcher activities in one package check that the list still shows that package
        // once.
        for (i in 0 until launchers) {
            val cn = ComponentName(pkg, "$pkg.Main$i")
            pm.addActivityIfNotPresent(cn)
            pm.addIntentFilterForActivity(cn, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
    }

    private fun usageAccess(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, mode)

    /**
     * Finds the first shown dialog of type T: one that is added and already has its view.
     */
    private inline fun <reified T : DialogFragment> dialog(a: FragmentActivity) =
        a.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isAdded && it.view != null }

    /**
     * Intents can be started from the activity or from the application context, so both queues are
     * read.
     */
    private fun nextStarted(a: Activity): Intent? = shadowOf(a).nextStartedActivity ?: shadowOf(app).nextStartedActivity

    /**
     * Drains started intents until an ACTION_DELETE appears; any others are dropped, and the
     * result is null once both queues are empty.
     */
    private fun nextDelete(a: Activity): Intent? =
        generateSequence { nextStarted(a) }.firstOrNull { it.action == Intent.ACTION_DELETE }

    /**
     * Does what the system does once the user confirms: the package goes away, PACKAGE_REMOVED is
     * sent, and the main looper runs the receivers.
     */
    private fun uninstalled(pkg: String) {
        shadowOf(app.packageManager).deletePackage(pkg)
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:$pkg")))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openFromHome(): AppActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // o_0 is the home screen entry that opens the app manager.
        main.findViewById<View>(R.id.o_0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = nextStarted(main)!!
        assertEquals(AppActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(AppActivity::class.java, intent).setup().get()
    }

    /**
     * Reads the texts of each row view currently laid out in the list.
     */
    private fun rowTexts(f: AppFragment) = (0 until f.list.childCount).map { texts(f.list.getChildAt(it)) }

    @Test
    fun selectedAppsAreUninstalledTheirRowsGoAndTheEndShowsWhatWasFreed() {
        install("com.test.alpha", "Alpha", 3_000_000, launchers = 2)
        install("com.test.beta", "Beta", 1_000_000)
        install("com.test.gamma", "Gamma", 500_000)
        install("com.test.sys", "Sys", 100, system = true)
        usageAccess(AppOpsManager.MODE_ALLOWED)
        val act = openFromHome()

        assertTrue(waitFor(15) { act.shownFragments.any { it is AppFragment && it.isVisible } })
        val list = act.shownFragments.filterIsInstance<AppFragment>().first()
        // one row per package (Alpha has two launcher activities), no system app, not this app
        assertEquals(listOf(listOf("Alpha", "2.86MB"), listOf("Beta", "976.56KB"), listOf("Gamma", "488.28KB")), rowTexts(list))
        // The total is 4,500,000 bytes, 4.29 MB, split over the number view and the unit view.
        assertEquals(listOf("4.29", "MB"), listOf(R.id.total, R.id.total_end).map { list.requireView().findViewById<TextView>(it).text.toString() })

        // Rows 0 and 2 are Alpha and Gamma; 3,500,000 bytes together gives the 3.34MB on the
        // button.
        list.list.getChildAt(0).findViewById<View>(R.id.apkSelect).performClick()
        list.list.getChildAt(2).findViewById<View>(R.id.apkSelect).performClick()
        assertEquals("Uninstall 2 apps (3.34MB)", list.del.text.toString())
        list.del.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The requests only start after the DeleteWindow is confirmed.
        dialog<DeleteWindow>(act)!!.requireView().findViewById<View>(R.id.delete).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // one uninstall request at once, the next one a second later
        assertEquals("package:com.test.alpha", nextDelete(act)?.data.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // 500 ms after the first request, the second has not been sent yet; it comes after 1100 ms
        // in all.
        assertNull(nextDelete(act))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals("package:com.test.gamma", nextDelete(act)?.data.toString())

        uninstalled("com.test.alpha")
        // Removing Alpha takes its row away and leaves only Gamma counted on the button.
        assertEquals(listOf(listOf("Beta", "976.56KB"), listOf("Gamma", "488.28KB")), rowTexts(list))
        assertEquals("Uninstall 1 apps (488.28KB)", list.del.text.toString())
        // The list stays up while a selected app is still installed.
        assertTrue(list.isVisible)
        uninstalled("com.test.gamma")
        assertEquals(listOf("Beta"), (0 until list.list.adapter!!.itemCount).map { list.model.apps[it].label })

        // The end screen comes once the last selected app is gone.
        assertTrue(waitFor(15) { act.shownFragments.any { it is EndFragment && it.isVisible } })
        val end = texts(act.shownFragments.filterIsInstance<EndFragment>().first().requireView())
        // The freed size is the sum of the two removed APKs, found next to its unit in the view's
        // texts.
        assertEquals(listOf("3.34", "MB"), end.subList(end.indexOf("3.34"), end.indexOf("3.34") + 2))
    }

    @Test
    fun withoutUsageAccessTheRowAsksForItFirst() {
        install("com.test.alpha", "Alpha", 1000)
        usageAccess(AppOpsManager.MODE_IGNORED)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.o_0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Without usage access the home entry shows UsageDialog and does not open the app manager.
        val usage = dialog<UsageDialog>(main)!!
        assertTrue(generateSequence { nextStarted(main) }.none { it.component?.className == AppActivity::class.java.name })
        usage.requireView().findViewById<View>(R.id.b_continue).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = nextStarted(main)!!
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.action)
        // the user turns usage access on and comes back
        usageAccess(AppOpsManager.MODE_ALLOWED)
        // Usage access is granted before the result comes back, so the check on return passes and
        // AppActivity starts.
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AppActivity::class.java.name, nextStarted(main)?.component?.className)
    }

    @Test
    fun removeAppsAsksToUninstallOnlySelectedUnlockedApps() {
        // Calls removeApps on a model filled by hand, without any screen.
        val vm = AppVm()
        vm.apps += listOf("a", "b", "c", "d").map { AppInfo2("com.test.$it") }
        // a and d are only selected, b is selected but locked, and c is neither.
        vm.apps[0].selected = true
        vm.apps[1].selected = true; vm.apps[1].locked = true
        vm.apps[3].selected = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // removeApps suspends, so runBlocking waits until every request has been started.
        runBlocking { removeApps(main, vm) }
        val asked = generateSequence { nextStarted(main) }.filter { it.action == Intent.ACTION_DELETE }.map { it.data.toString() }.toList()
        // Compared as a set, so the order of the requests is not checked.
        assertEquals(setOf("package:com.test.a", "package:com.test.d"), asked.toSet())
    }
}
