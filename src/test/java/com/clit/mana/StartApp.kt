package com.clit.mana

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.time.Duration

/**
 * README's start command: runs the app under Robolectric as Android's launcher would. Robolectric creates the
 * Application of the manifest (LitApp); this starts the manifest's provider (the host's part), then the
 * MAIN/LAUNCHER activity, runs the main looper and follows each activity the app starts itself, printing its
 * texts and saving a screenshot in target/screens/. A system permission dialog is answered as a user who
 * declines it (nothing is granted). Not a test: `mvn test -Dtest=StartApp` runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // the device's data partition: this machine's disk
        val disk = File(".").absoluteFile
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (disk.totalSpace / 4096).toInt(),
            (disk.freeSpace / 4096).toInt(), (disk.usableSpace / 4096).toInt())
        val app = RuntimeEnvironment.getApplication()
        // the package manager knows which package runs under the app's uid
        shadowOf(app.packageManager).setPackagesForUid(android.os.Process.myUid(), app.packageName)
        // and the device has a primary external storage
        ShadowEnvironment.addExternalDir("sdcard")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val seconds = (System.getProperty("start.seconds") ?: "30").toLong()
        val until = System.nanoTime()
        var steps = 0
        while (intent != null && steps++ < 10) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            println("== ${cls.name} ${intent.extras?.keySet()?.associateWith { intent!!.extras!!.get(it) } ?: ""}")
            // run the main looper (and the time it waits on) until the screen starts another one
            intent = null
            var asked: Any? = null
            for (tick in 0 until seconds * 10) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                val request = shadowOf(activity).lastRequestedPermission
                if (request != null && request !== asked) {
                    asked = request
                    println("   permission dialog: ${request.requestedPermissions.joinToString()} -> declined")
                    // as Android does after a first refusal: the app may ask again
                    request.requestedPermissions.forEach {
                        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, true)
                    }
                    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        IntArray(request.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_DENIED })
                }
                Thread.sleep(5)
                intent = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
                if (intent != null && intent.component != null) break
                intent = null
            }
            show(activity)
        }
        println("== ${(System.nanoTime() - until) / 1_000_000} ms")
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        println("   texts: ${texts(root).joinToString(" | ")}")
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screens/${activity.javaClass.simpleName}.png")
            file.parentFile!!.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   screenshot: $file")
        }
    }

}
