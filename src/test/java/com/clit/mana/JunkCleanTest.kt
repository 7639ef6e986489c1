/*
 * Drives the junk-clean flow from the home ring through BabiActivity's scan to the RubEndFragment
 * result. It also checks JunkViewModel's directory walk and remove step directly. setUp prepares
 * the startup initializers, the ad timestamp and the shadow storage volume. The flow tests then
 * set all-files access through the app op with storageAccess before tapping the ring. Files are
 * zero-filled under the shadow external storage, so only their paths and sizes matter to the
 * checks.
 */
package com.clit.mana

import android.app.AppOpsManager
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.startup.InitializationProvider
import actionlog.NavigationUtils
import app.ads.AdManager
import app.scan.JunkViewModel
import app.scan.RubEndFragment
import app.scan.ScanFragment
import app.scan.remove
import callback.Callback
import com.rallalia.babi.app.three.babi.BabiActivity
import com.rallalia.babi.app.two.MainActivity
import dialog.StoragePermissionDialog
import entity.FileItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * Junk clean: home ring -> BabiActivity -> scan of external storage -> clean -> RubEndFragment.
 * NATIVE graphics: the scan steps advance when their Lottie animation ends, which needs visible windows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JunkCleanTest {
    /**
     * A getter, so each use reads the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // as after the launcher: the app was in front a moment ago, so no warm-start splash comes up
        AdManager.lastAdTime = System.currentTimeMillis()
        // Environment.isExternalStorageManager reads the user's first external volume and this uid's packages
        ShadowEnvironment.addExternalDir("emulated")
        shadowOf(app.packageManager).setPackagesForUid(android.os.Process.myUid(), app.packageName)
    }

    /** All-files access as Settings grants it (an app op); Robolectric allows ops by default. */
    private fun storageAccess(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), app.packageName, mode)

    private fun file(path: String, size: Int): File {
        val f = File(Environment.getExternalStorageDirectory(), path)
        f.parentFile!!.mkdirs()
        f.writeBytes(ByteArray(size))
        return f
    }

    /**
     * Only clicks the ring and runs the posted work; callers check what it started.
     */
    private fun tapJunkClean(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.ring).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    @Test
    fun junkCleanFromHomeDeletesListedFilesAndShowsFreedTotal() {
        // The sizes total 1000 + 5000 + 20000 = 26000 bytes.
        val files = listOf(file("Download/a.log", 1000), file("DCIM/.thumbnails/b.tmp", 5000), file("c.txt", 20000))
        storageAccess(AppOpsManager.MODE_ALLOWED)
        val intent = shadowOf(tapJunkClean()).nextStartedActivity
        assertEquals(BabiActivity::class.java.name, intent.component!!.className)
        val babi = Robolectric.buildActivity(BabiActivity::class.java, intent).setup().get()
        val scan = babi.shownFragments.filterIsInstance<ScanFragment>().single()

        // back while scanning: a toast, the screen stays
        babi.onBackPressed()
        assertEquals(app.getString(R.string.t_scanning), ShadowToast.getTextOfLatestToast())
        assertFalse(babi.isFinishing)

        // the walk lists every file; one of them disappears before the clean
        assertTrue(waitFor(20) { scan.model.junkEntries.size == 3 })
        assertEquals(files.map { it.path }.toSet(), scan.model.junkEntries.map { it.path }.toSet())
        // b.tmp is removed after the scan listed it, so the clean meets a file that is already
        // gone.
        files[1].delete()

        assertTrue(waitFor(30) { babi.shownFragments.any { it is RubEndFragment && it.isVisible } })
        assertTrue(files.none { it.exists() })
        val end = babi.shownFragments.filterIsInstance<RubEndFragment>().single()
        // The freed total is still 26000, the sum of the listed sizes, so the 5000 bytes of the
        // deleted file count as freed.
        assertEquals(app.getString(R.string.rub_end_desc, NavigationUtils.formatSizeText(2, 26000)),
            end.requireView().findViewById<TextView>(R.id.state).text.toString())

        // back from the end screen closes it (home is underneath)
        babi.onBackPressed()
        assertTrue(waitFor(10) { babi.isFinishing })
    }

    @Test
    fun withoutStorageAccessTheDialogComesFirstAndGrantingLeadsOn() {
        // MODE_ERRORED denies the op, so the app sees no all-files access.
        storageAccess(AppOpsManager.MODE_ERRORED)
        val main = tapJunkClean()
        assertNull(shadowOf(main).nextStartedActivity)
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<StoragePermissionDialog>().single()
        (dialog as DialogFragment).dialog!!.findViewById<View>(R.id.allow).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // allow opens the all-files access settings; the user grants it and comes back
        val settings = shadowOf(main).nextStartedActivityForResult
        assertEquals(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.action)
        storageAccess(AppOpsManager.MODE_ALLOWED)
        // Delivers the settings result as if the user came back, after access was granted just
        // above.
        shadowOf(main).receiveResult(settings.intent, android.app.Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BabiActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun walkSkipsPrunedDirectoriesAndExcludedPaths() {
        val root = Environment.getExternalStorageDirectory()
        file("keep/a.bin", 10)
        file("Android/data/x.bin", 20)
        file("keep/cache_skip/y.bin", 30)
        val found = mutableListOf<FileItem>()
        // The test expects "Android/data" to skip that subtree and "_skip" to prune the cache_skip
        // directory, leaving only keep/a.bin.
        JunkViewModel().scanDirectory(app, root.canonicalPath + "/", listOf("Android/data"), listOf("_skip"), root,
            Callback { found.add(it) })
        assertEquals(listOf("a.bin"), found.map { it.name })
        assertEquals(10L, found[0].size)
    }

    @Test
    fun cleanCountsDownToZeroEvenWhenAListedFileIsGone() {
        val model = JunkViewModel()
        val present = (1..4).map { file("j/$it.tmp", it * 100) }
        // Listed with 999 bytes but never written to disk.
        val gone = FileItem("gone.tmp").apply { path = File(present[0].parentFile, "gone.tmp").path; size = 999 }
        model.junkEntries.addAll(present.map { f -> FileItem(f.name).apply { path = f.path; size = f.length() } })
        // At index 1, so the absent entry sits between present files rather than at either end.
        model.junkEntries.add(1, gone)
        val seen = mutableListOf<Long>()
        // Records every value the total takes, so the final one can be checked.
        model.totalSize.observeForever { seen.add(it) }
        runBlocking { model.remove() }
        shadowOf(Looper.getMainLooper()).idle()
        // The total reaches 0 even with the absent 999-byte entry in the list.
        assertEquals(0L, seen.last())
        // All five entries end marked removed, the absent one included.
        assertTrue(model.junkEntries.all { it.removed })
        assertTrue(present.none { it.exists() })
    }
}
