/*
 * Drives the virus-scan feature from the home screen, with packages installed through the shadow
 * package manager, and checks the scan listener's filtering directly. openFromHome taps the row
 * and accepts the terms, then builds AntiActivity from the intent the app started. install sets
 * each package's requested permissions and system flag, which decide whether it is listed and at
 * which level. The screen tests wait with waitFor for the visible fragment to change and read
 * state through the screen's models. setUp runs before any screen is built, and tearDown removes
 * the window property again.
 */
package com.clit.mana

import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import app.ads.AdManager
import app.list.PackageRemovedReceiver
import app.telratia.AntiFragment
import app.telratia.ScanLaunchTask
import app.telratia.ScanResultFragment
import app.telratia.ScanViewModel
import com.lorlebex.sdk.data.AppInfo
import com.rallalia.babi.app.three.anti.AntiActivity
import com.rallalia.babi.app.two.MainActivity
import dialog.DeleteConfirmDialog
import dialog.DeleteSuccessDialog
import dialog.TlIntroDialog
import dialog.TlTermsDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Virus scan from the home screen: terms, the on-device cloud-scan replacement scoring the installed apps,
 * the findings list (level 8+ styled high), uninstalling a finding (ACTION_DELETE, PACKAGE_REMOVED takes the
 * row away, the success dialog shows), the clean result, back during the scan; plus the app's filter rules.
 */
@RunWith(RobolectricTestRunner::class)
class VirusScanTest {
    private val app get() = RuntimeEnvironment.getApplication()

    // weights of the stand-in: SMS 2+2, call log 2, overlay 2 = 8; one of them swapped for the camera (1) = 7
    private val eight = arrayOf("android.permission.SEND_SMS", "android.permission.READ_SMS",
        "android.permission.READ_CALL_LOG", "android.permission.SYSTEM_ALERT_WINDOW")
    private val seven = arrayOf("android.permission.SEND_SMS", "android.permission.READ_SMS",
        "android.permission.READ_CALL_LOG", "android.permission.CAMERA")

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // as after the launcher: the app was in front a moment ago, so no warm-start splash comes up
        AdManager.lastAdTime = System.currentTimeMillis()
        // windows count as shown, so the Lottie scan loop plays and ends
        System.setProperty("robolectric.areWindowsMarkedVisible", "true")
        // Allows the usage-stats app op for this app's uid, so the app finds usage access granted.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
    }

    @After
    fun tearDown() {
        // Clears the property so it does not carry into other tests run in the same JVM.
        System.clearProperty("robolectric.areWindowsMarkedVisible")
    }

    private fun install(pkg: String, label: String, system: Boolean, vararg perms: String) {
        // FLAG_SYSTEM marks a system app, which the scan leaves out; sourceDir gives each package
        // its own APK path.
        val info = ApplicationInfo().apply {
            packageName = pkg; nonLocalizedLabel = label; sourceDir = "/data/app/$pkg/base.apk"
            flags = if (system) ApplicationInfo.FLAG_SYSTEM else 0
        }
        // The requested permissions set here are what the permission weights above are applied to.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg; applicationInfo = info; requestedPermissions = arrayOf(*perms)
        })
    }

    /**
     * Only a fragment that is added and has a view counts, so a dismissed dialog gives null, which
     * the assertNull checks rely on.
     */
    private inline fun <reified T : DialogFragment> dialog(a: FragmentActivity) =
        a.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isAdded && it.view != null }

    /**
     * Checks the activity first and then the application, since a screen can be started from
     * either context; each read removes the intent it returns.
     */
    private fun nextStarted(a: Activity): Intent? = shadowOf(a).nextStartedActivity ?: shadowOf(app).nextStartedActivity

    /** Taps the virus-scan row, accepts the terms, and starts the screen the app asks for. */
    private fun openFromHome(): ActivityController<AntiActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.o_5).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        dialog<TlTermsDialog>(main)!!.requireView().findViewById<View>(R.id.allow).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Reads started intents until one names AntiActivity, dropping any other; if none is left,
        // the sequence ends on null and first() throws NoSuchElementException.
        val intent = generateSequence { nextStarted(main) }.first { it.component?.className == AntiActivity::class.java.name }
        return Robolectric.buildActivity(AntiActivity::class.java, intent).setup()
    }

    /**
     * Only visible fragments count, so one that is added but hidden is not taken as the step on
     * screen.
     */
    private fun shown(a: AntiActivity) = a.shownFragments.filter { it.isVisible }

    @Test
    fun flaggedAppIsListedAndGoesWhenUninstalled() {
        install("com.test.eight", "Eight", false, *eight)
        install("com.test.seven", "Seven", false, *seven)
        install("com.test.plain", "Plain", false)
        // A system app holding both permission sets is still expected to stay off the list.
        install("com.test.sys", "Sys", true, *eight, *seven)
        val controller = openFromHome()
        val anti = controller.get()
        // Up to 20 on waitFor's scale for the scan animation and the scoring to reach the findings
        // list.
        assertTrue(waitFor(20) { shown(anti).any { it is AntiFragment } })
        val list = shown(anti).filterIsInstance<AntiFragment>().single()
        // Each row's texts in view order: the label, then the level text.
        val rows = (0 until list.list.childCount).map { texts(list.list.getChildAt(it)) }
        // findings only (no plain app, no system app), 8 and up styled as the high level
        val high = app.getString(R.string.anti_list_m)
        val low = app.getString(R.string.anti_list_r)
        // Eight scores 8 and gets the high text, while Seven scores 7 and gets the lower one;
        // Plain has no weighted permission and Sys is a system app, so neither is listed.
        assertEquals(listOf(listOf("Eight", high), listOf("Seven", low)), rows)
        // The total reads the count followed by issues: 2 here, and 1 after the removal below.
        assertEquals("2 issues", list.totalText.text.toString())

        // apkSelect on the first row, Eight, asks for confirmation before anything is uninstalled.
        list.list.getChildAt(0).findViewById<View>(R.id.apkSelect).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        dialog<DeleteConfirmDialog>(anti)!!.requireView().findViewById<View>(R.id.allow).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val delete = nextStarted(anti)!!
        assertEquals(Intent.ACTION_DELETE, delete.action)
        // The uninstall request names the package in a package: URI.
        assertEquals("package:com.test.eight", delete.data.toString())
        // the row stays until the system reports the package removed
        assertEquals(2, list.model.results.size)
        assertNull(dialog<DeleteSuccessDialog>(anti))

        // The package leaves the package manager before the broadcast is sent, as on a device
        // where the removal comes first.
        shadowOf(app.packageManager).deletePackage("com.test.eight")
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.test.eight")))
        shadowOf(Looper.getMainLooper()).idle()
        // Only the broadcast takes Eight away, leaving Seven, and it also brings up the success
        // dialog.
        assertEquals(listOf("Seven"), list.model.results.map { it.label })
        assertEquals("1 issues", list.totalText.text.toString())
        assertNotNull(dialog<DeleteSuccessDialog>(anti))

        // one receiver while the list is shown, none once the screen is gone
        fun receivers() = shadowOf(app).registeredReceivers.count { it.broadcastReceiver is PackageRemovedReceiver }
        // Receivers are counted by type among the application's registrations.
        assertEquals(1, receivers())
        // Destroying the screen has to unregister the receiver, or the count stays at 1.
        controller.pause().stop().destroy()
        assertEquals(0, receivers())
    }

    @Test
    fun nothingFlaggedShowsTheCleanResult() {
        // The camera alone weighs 1, too little to be a finding; the system app is left out even
        // though it scores 8.
        install("com.test.plain", "Plain", false, "android.permission.CAMERA")
        install("com.test.sys", "Sys", true, *eight)
        val anti = openFromHome().get()
        assertTrue(waitFor(20) { shown(anti).any { it is ScanResultFragment } })
        assertFalse(shown(anti).any { it is AntiFragment })
        assertTrue(anti.scanModel.results.isEmpty())
    }

    @Test
    fun backDuringTheScanAsksFirstAndConfirmCancelsIt() {
        install("com.test.eight", "Eight", false, *eight)
        val anti = openFromHome().get()
        // Waits until scanning is true, so back is pressed while the scan runs.
        assertTrue(waitFor(3) { anti.scanModel.scanning })
        anti.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // reject on the back dialog keeps the scan going and the screen open.
        dialog<TlIntroDialog>(anti)!!.requireView().findViewById<View>(R.id.reject).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(dialog<TlIntroDialog>(anti))
        assertTrue(anti.scanModel.scanning)
        assertFalse(anti.isFinishing)

        anti.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // allow on the second back dialog confirms: the scan stops with stopRequested set, the
        // screen finishes, and neither findings nor the result are shown.
        dialog<TlIntroDialog>(anti)!!.requireView().findViewById<View>(R.id.allow).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(anti.scanModel.scanning)
        assertTrue(anti.scanModel.stopRequested)
        assertTrue(anti.isFinishing)
        assertFalse(shown(anti).any { it is AntiFragment || it is ScanResultFragment })
    }

    @Test
    fun findingsAreThirdPartyAppsOtherThanThisOneScoredAboveFiveOncePerPackage() {
        // Calls the scan listener directly with a prepared list, with no screen and no installed
        // packages involved.
        val model = ScanViewModel()
        val found = mutableListOf<entity.FileInfo>()
        // Of six entries only two pass. Level must be above 5, so five is out. System apps and
        // this app's own package are dropped. A second com.test.six entry is ignored even though
        // it scores 9. A null label becomes the file name of the APK path.
        ScanLaunchTask.ScanListener(model, found).onScanFinished(listOf(
            AppInfo("com.test.six", "Six", "/a/six.apk", 6, false),
            AppInfo("com.test.five", "Five", "/a/five.apk", 5, false),
            AppInfo("com.test.sys", "Sys", "/a/sys.apk", 10, true),
            AppInfo(app.packageName, "Me", "/a/me.apk", 10, false),
            AppInfo("com.test.six", "Six again", "/a/six2.apk", 9, false),
            AppInfo("com.test.nameless", null, "/a/nameless.apk", 7, false),
        ))
        // Kept entries stay in their input order: six first, then nameless.
        assertEquals(listOf("com.test.six:Six:6", "com.test.nameless:nameless.apk:7"),
            model.results.map { "${it.packageName}:${it.label}:${it.level}" })
        // listLiveData is read only after the main looper is idled, so work posted there has run.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(model.results.map { it.packageName }, model.listLiveData.value?.map { it.packageName })

        // after a stop request the outcome is dropped
        val stopped = ScanViewModel().apply { stopRequested = true }
        // Even a level 6 finding that would pass the filter is dropped once stopRequested is set:
        // results stay empty and listLiveData gets no value.
        ScanLaunchTask.ScanListener(stopped, mutableListOf()).onScanFinished(listOf(AppInfo("com.test.six", "Six", "/a/six.apk", 6, false)))
        assertTrue(stopped.results.isEmpty())
        assertNull(stopped.listLiveData.value)
    }
}
