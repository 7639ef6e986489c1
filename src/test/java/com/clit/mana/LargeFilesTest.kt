/*
 * Runs the large-file cleaner end to end against real sparse files on the shadow external storage.
 * setUp registers a fake MediaStore provider, makes the app count as storage manager and writes
 * six files whose sizes and ages sit on either side of the filter limits. openList walks from the
 * home screen to the scanned list, and each test then works the list through its own views and
 * checks the model, the disk and the fake MediaStore. The main looper only moves through idle, so
 * every click needs an idle before its effect shows.
 */
package com.clit.mana

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import actionlog.NavigationUtils
import app.ads.AdManager
import app.largefile.LargeFileFragment
import app.three.EndFragment
import com.rallalia.babi.app.three.large_file.LargeFileActivity
import com.rallalia.babi.app.two.MainActivity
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
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration

/**
 * Large files: home row o_4 -> LargeFileActivity -> scan -> list with filters -> delete -> removal ->
 * EndFragment. NATIVE graphics: the scan steps advance when their Lottie animation ends.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LargeFilesTest {
    /** MediaStore as the device has it, for the rows the removal deletes (path in _data). */
    class MediaRows : ContentProvider() {
        /**
         * Each entry is (content URI path, file path from _data), so an empty list after the
         * removal means every inserted row was deleted.
         */
        val rows = mutableListOf<Pair<String, String>>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri? {
            rows += uri.path!! to values!!.getAsString(MediaStore.MediaColumns.DATA)
            return uri
        }
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
            // A row matches only when both the URI path and the first selection argument equal its
            // stored values, so the removal must pass the file path first; a delete with no
            // arguments fails on args!!.
            val hit = rows.filter { it.first == uri.path && it.second == args!![0] }
            rows.removeAll(hit)
            return hit.size
        }
        /**
         * Always an empty cursor with the requested columns (or just _data), so any lookup finds
         * no rows.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(p ?: arrayOf(MediaStore.MediaColumns.DATA))
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val mb = 1L shl 20
    /**
     * 24 * 3600 is an Int (86,400); times 1000L the result is a Long, so 400 * day (34,560,000,000
     * ms) does not overflow.
     */
    private val day = 24 * 3600 * 1000L
    private lateinit var media: MediaRows
    private lateinit var files: Map<String, File>

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // as after the launcher: the app was in front a moment ago, so no warm-start splash comes up
        AdManager.lastAdTime = System.currentTimeMillis()
        // Registered under MediaStore.AUTHORITY, so the app's content resolver reaches this
        // instance for the Audio and Video URIs inserted below.
        media = Robolectric.buildContentProvider(MediaRows::class.java).create(MediaStore.AUTHORITY).get()
        // Environment.isExternalStorageManager reads the user's first external volume and this uid's packages
        ShadowEnvironment.addExternalDir("emulated")
        shadowOf(app.packageManager).setPackagesForUid(android.os.Process.myUid(), app.packageName)
        // Sizes straddle the 10 MB floor: small.zip is one byte short (10,485,759 bytes) and must
        // not be found, while edge.pdf at 11 MB must be. Keys are the file names, all distinct.
        files = listOf(
            file("Download/small.zip", 10 * mb - 1, 1),
            file("Download/edge.pdf", 11 * mb, 2),
            file("Movies/clip.mp4", 60 * mb, 10),
            file("Music/song.mp3", 120 * mb, 40),
            file("Download/app.apk", 600 * mb, 200),
            file("Backup/disk.img", 1100 * mb, 400)).associateBy { it.name }
    }

    /** A sparse file of [size] bytes modified [days] ago. */
    private fun file(path: String, size: Long, days: Int): File {
        val f = File(Environment.getExternalStorageDirectory(), path)
        f.parentFile!!.mkdirs()
        // setLength gives the file its full length without writing data, so the gigabyte file
        // costs no disk space.
        RandomAccessFile(f, "rw").use { it.setLength(size) }
        f.setLastModified(System.currentTimeMillis() - days * day)
        return f
    }

    /**
     * Moves the paused main looper's clock forward by ms and runs every task that falls due,
     * delayed posts included.
     */
    private fun idle(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Home -> large-files row -> the list after the scan. */
    private fun openList(): Pair<LargeFileActivity, LargeFileFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.o_4).performClick()
        idle()
        // The click only records the start; the activity is built by hand from that intent so that
        // it gets the same extras.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(LargeFileActivity::class.java.name, intent.component!!.className)
        val act = Robolectric.buildActivity(LargeFileActivity::class.java, intent).setup().get()
        assertTrue(waitFor(30) { act.shownFragments.any { it is LargeFileFragment && it.isVisible } })
        idle()
        return act to act.shownFragments.filterIsInstance<LargeFileFragment>().single()
    }

    private fun RecyclerView.row(position: Int): View {
        // Rows are bound only after a layout pass; measuring with 0 (unspecified) into a 4000 px
        // tall box leaves room for every row of these short lists.
        if (findViewHolderForAdapterPosition(position) == null) { measure(0, 0); layout(0, 0, 1080, 4000) }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Reads the filtered model rather than the views, so the result does not depend on layout.
     */
    private fun LargeFileFragment.shown() = model.items.map { it.name }.toSet()

    /** Opens a filter's panel by its header and picks the option at [index]; returns the names listed. */
    private fun LargeFileFragment.pick(header: View, index: Int): Set<String> {
        header.performClick()
        idle()
        // All filter panels share filterListView, and the header click decides which options it
        // holds, so the header must be clicked first.
        filterListView.row(index).performClick()
        idle(1000)
        return shown()
    }

    @Test
    fun largeFilesFromHomeRemovesTheSelectedFilesAndShowsTheFreedSize() {
        val cr = app.contentResolver
        // Only song.mp3 and clip.mp4 get MediaStore rows; the removal has to delete both for the
        // fake provider to end up empty.
        cr.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply { put(MediaStore.MediaColumns.DATA, files["song.mp3"]!!.path) })
        cr.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ContentValues().apply { put(MediaStore.MediaColumns.DATA, files["clip.mp4"]!!.path) })
        val (act, list) = openList()
        // 10 MB and more are found; the default filter (all types, over 10 MB, any time) lists them all
        assertEquals(setOf("edge.pdf", "clip.mp4", "song.mp3", "app.apk", "disk.img"), list.shown())
        val selected = listOf("clip.mp4", "song.mp3", "disk.img")
        for (name in selected) {
            // Positions come from the model, so the tapped row is the named file's, whatever the
            // sort order.
            list.fileList.row(list.model.items.indexOfFirst { it.name == name }).findViewById<View>(R.id.fileSelect).performClick()
            idle()
        }
        // 60 + 120 + 1100 = 1280 MB, which is 1,342,177,280 bytes.
        val freed = (60 + 120 + 1100) * mb
        assertEquals(app.getString(R.string.del_big_file, NavigationUtils.formatSizeText(2, freed)), list.deleteText.text.toString())
        // a selected file disappears before the removal
        files["disk.img"]!!.delete()

        list.deleteText.performClick()
        idle()
        val window = act.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        window.dialog!!.findViewById<View>(R.id.delete).performClick()
        assertTrue(waitFor(30) { act.shownFragments.any { it is EndFragment && it.isVisible } })

        assertFalse(files["clip.mp4"]!!.exists() || files["song.mp3"]!!.exists())
        assertTrue(listOf("small.zip", "edge.pdf", "app.apk").all { files[it]!!.exists() })
        assertTrue(media.rows.isEmpty())
        val end = act.viewHelper.requireView()
        // The end screen still reports all 1280 MB, including disk.img's 1100 MB, although that
        // file was gone before the removal; number and unit are two TextViews, compared joined.
        val parts = NavigationUtils.formatSizeParts(2, freed)
        assertEquals(parts.first + parts.second,
            end.findViewById<TextView>(R.id.left_x).text.toString() + end.findViewById<TextView>(R.id.left_v).text)
    }

    @Test
    fun typeFilter() {
        val (_, list) = openList()
        assertEquals(setOf("clip.mp4"), list.pick(list.fileTypeFilterLayout, 2))
        assertEquals(setOf("edge.pdf"), list.pick(list.fileTypeFilterLayout, 4))
        // other types: extensions of none of the named types
        assertEquals(setOf("disk.img"), list.pick(list.fileTypeFilterLayout, 7))
        assertEquals(5, list.pick(list.fileTypeFilterLayout, 0).size)
    }

    @Test
    fun minimumSizeFilter() {
        val (_, list) = openList()
        // Option 2 keeps song.mp3 (120 MB) but drops clip.mp4 (60 MB); option 4 keeps only
        // disk.img (1100 MB), dropping app.apk (600 MB).
        assertEquals(setOf("song.mp3", "app.apk", "disk.img"), list.pick(list.sizeFilterLayout, 2))
        assertEquals(setOf("disk.img"), list.pick(list.sizeFilterLayout, 4))
        assertEquals(5, list.pick(list.sizeFilterLayout, 0).size)
    }

    @Test
    fun ageFilterCombinesWithTheOthers() {
        val (_, list) = openList()
        // With ages of 2, 10, 40, 200 and 400 days, option 1 drops edge.pdf, option 2 also drops
        // clip.mp4, and option 5 leaves only disk.img.
        assertEquals(setOf("clip.mp4", "song.mp3", "app.apk", "disk.img"), list.pick(list.dateFilterLayout, 1))
        assertEquals(setOf("song.mp3", "app.apk", "disk.img"), list.pick(list.dateFilterLayout, 2))
        assertEquals(setOf("disk.img"), list.pick(list.dateFilterLayout, 5))
        // nothing left: the empty view shows
        assertEquals(emptySet<String>(), list.pick(list.fileTypeFilterLayout, 2))
        assertEquals(View.VISIBLE, list.noDataView.visibility)
    }
}
