/*
 * Drives the app's start-up paths under Robolectric, advancing the main looper in 100 ms steps.
 * The first test goes from the launcher, through a declined notification prompt, to the home
 * screen. It then opens a feature row and checks that the storage summary is read again after a
 * restart with new disk figures. The second test simulates a return from the background with no
 * activity alive and follows the splash screen to home. Both first set up the manifest's
 * InitializationProvider, as the host would before any activity.
 */
package com.clit.mana

import android.content.pm.PackageManager
import android.os.Environment
import android.os.Looper
import androidx.startup.InitializationProvider
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AdManager
import com.rallalia.babi.app.one.LauncherActivity
import com.rallalia.babi.app.one.RoundLauncherActivity
import com.rallalia.babi.app.three.lock.AlInitPwdActivity
import com.rallalia.babi.app.two.MainActivity
import com.rallalia.babi.kit.AppLifecycleObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherReachesHomeAndARowOpensItsFeature() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // Runs the tasks posted during setup, which have to include the notification permission
        // request or the assertNotNull below fails.
        looper.idle()
        // the notification prompt, declined once
        val request = shadowOf(launcher).lastRequestedPermission
        assertNotNull(request)
        // Marks the rationale as showable for the requested permission before the app receives the
        // denial, as Android does after a first refusal.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(request.requestedPermissions[0], true)
        launcher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        // progress runs to 100, the splash ad fails through the stand-in, then home opens
        var next = shadowOf(launcher).nextStartedActivity
        // At most 600 steps of 100 ms, about 60 s of looper time; an intent without a component is
        // read and dropped, and only one naming a class ends the loop.
        for (i in 0 until 600) {
            if (next?.component != null) break
            looper.idleFor(Duration.ofMillis(100))
            // The short real sleep gives work running off the main thread time to post back before
            // the next step.
            Thread.sleep(2)
            next = shadowOf(launcher).nextStartedActivity
        }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)

        // Sets the data partition to 1000 blocks, 500 free and 500 available, before home is
        // built, so its first read sees known figures.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 500, 500)
        val controller = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        val home = controller.get()
        home.binding.o6.main.performClick()
        // Runs what the click posted before the started intent is read.
        looper.idle()
        assertEquals(AlInitPwdActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        // back on home after space was used elsewhere: the summary is read again
        controller.pause().stop()
        // Changes the free blocks while home is stopped: 250 of 1000 free leaves 750 used, 75 % of
        // the total, the value rightX is expected to show after the restart.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250)
        controller.restart().start().resume()
        // Up to 100 steps, 10 s of looper time, for the new figure to appear.
        for (i in 0 until 100) {
            if (home.binding.rightX.text.toString() == "75") break
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(2)
        }
        assertEquals("75", home.binding.rightX.text.toString())
    }

    @Test
    fun warmStartWithNoScreenLeftShowsTheSplashThenHome() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        val looper = shadowOf(Looper.getMainLooper())
        // the app comes back more than 5 s after it went to the background, with no screen alive
        AdManager.lastAdTime = System.currentTimeMillis() - 6000
        // Calls the callback directly rather than moving the process through
        // ProcessLifecycleOwner, so the warm-start check runs once with the time set above.
        AppLifecycleObserver().onStart(ProcessLifecycleOwner.get())
        // The splash is started from the application context, so the application's shadow records
        // it, not an activity's.
        var next = shadowOf(app).nextStartedActivity
        for (i in 0 until 100) {
            if (next != null) break
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
            next = shadowOf(app).nextStartedActivity
        }
        assertEquals(RoundLauncherActivity::class.java.name, next!!.component!!.className)

        val splash = Robolectric.buildActivity(RoundLauncherActivity::class.java, next).setup().get()
        var home = shadowOf(splash).nextStartedActivity
        // Up to 300 steps, 30 s of looper time, for the splash to hand over to home.
        for (i in 0 until 300) {
            if (home != null) break
            looper.idleFor(Duration.ofMillis(100))
            home = shadowOf(splash).nextStartedActivity
        }
        assertEquals(MainActivity::class.java.name, home!!.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
