package com.clit.mana

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import app.ads.AdManager
import app.gallery.AlbumFragment
import app.gallery.PhotoAlbumFragment
import app.three.EndFragment
import actionlog.NavigationUtils.formatSizeText
import dialog.DeleteItemWindow
import com.rallalia.babi.app.three.photo.PhotoActivity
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
import java.io.File
import java.time.Duration

/**
 * A stand-in for the platform's media provider (authority "media"): rows inserted through the ContentResolver,
 * queried with the app's "mime_type=? or ..." selections and deleted by "_data=?".
 */
class ImagesMediaProvider : ContentProvider() {
    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = HashMap<String, Any?>()
        values!!.keySet().forEach { row[it] = values.get(it) }
        row[MediaStore.MediaColumns._ID] = (rows.size + 1).toLong()
        rows += row
        return Uri.withAppendedPath(uri, rows.size.toString())
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor {
        var found = rows.filter { matches(it, selection, args) }
        if (sortOrder != null && sortOrder.contains("DESC")) {
            val column = sortOrder.substringBefore(' ')
            found = found.sortedByDescending { (it[column] as Number?)?.toLong() ?: 0L }
        }
        val columns = projection ?: rows.flatMap { it.keys }.distinct().toTypedArray()
        return MatrixCursor(columns).apply { found.forEach { row -> addRow(columns.map { row[it] }) } }
    }

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
        val gone = rows.filter { matches(it, selection, args) }
        rows.removeAll(gone)
        return gone.size
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    /** "col=? or col=? ..." : a row matches when one of the column/argument pairs is equal. */
    private fun matches(row: Map<String, Any?>, selection: String?, args: Array<out String>?): Boolean {
        if (selection.isNullOrBlank()) return true
        val columns = selection.split(Regex("(?i) or ")).map { it.substringBefore('=').trim() }
        return columns.indices.any { row[columns[it]]?.toString() == args!![it] }
    }

    companion object {
        val rows = mutableListOf<HashMap<String, Any?>>()
    }
}

/** The pictures a test makes: real encoded files in external storage, with their MediaStore rows. */
object TestPictures {
    fun setUp() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // as after the launcher: the app was in front a moment ago, so no warm-start splash comes up
        AdManager.lastAdTime = System.currentTimeMillis()
        Robolectric.setupContentProvider(ImagesMediaProvider::class.java, MediaStore.AUTHORITY)
        ImagesMediaProvider.rows.clear()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        // Environment.isExternalStorageManager reads the packages of this uid
        shadowOf(app.packageManager).setPackagesForUid(android.os.Process.myUid(), app.packageName)
        // and the first external dir of the user
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("storage")
    }

    /** Writes a w x h picture (gradient + noise so it does not compress to nothing) and adds its row. */
    fun make(relPath: String, w: Int, h: Int, dateAddedSeconds: Long): File {
        val file = File(Environment.getExternalStorageDirectory(), relPath)
        file.parentFile!!.mkdirs()
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val random = java.util.Random(w * 31L + h)
        for (y in 0 until h) for (x in 0 until w) {
            bitmap.setPixel(x, y, android.graphics.Color.rgb(x * 255 / w, y * 255 / h, random.nextInt(64)))
        }
        val png = relPath.endsWith(".png")
        file.outputStream().use {
            bitmap.compress(if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 100, it)
        }
        RuntimeEnvironment.getApplication().contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply {
                put(MediaStore.Images.Media.DATA, file.path)
                put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
                put(MediaStore.Images.Media.MIME_TYPE, if (png) "image/png" else "image/jpeg")
                put(MediaStore.Images.Media.SIZE, file.length())
                put(MediaStore.Images.Media.DATE_ADDED, dateAddedSeconds)
            })
        return file
    }

    /** Taps the home row and returns the feature activity it starts. */
    fun <T : FragmentActivity> open(rowId: Int, cls: Class<T>): T {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val row = main.findViewById<View>(rowId)
        (row.findViewById<View>(R.id.main) ?: row).performClick()
        idle(200)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Idles the main looper (and lets IO threads run) until cond holds. */
    fun waitFor(what: String, seconds: Int = 30, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            idle(100)
            Thread.sleep(5)
        }
    }

    fun shown(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.fragments.lastOrNull { it.isVisible }

    /** Lays a RecyclerView out so its rows exist. */
    fun layout(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
    }
}

/**
 * Photo clean from the home row: MediaStore pictures in folders -> album list -> one folder's photos by month ->
 * select -> delete window -> removal -> end page; plus the folder and month grouping the pages rest on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoCleanTest {
    @Before
    fun setUp() = TestPictures.setUp()

    private fun albumList(): Pair<PhotoActivity, PhotoAlbumFragment> {
        val activity = TestPictures.open(R.id.o_1, PhotoActivity::class.java)
        TestPictures.waitFor("album list") { TestPictures.shown(activity) is PhotoAlbumFragment }
        val albums = TestPictures.shown(activity) as PhotoAlbumFragment
        TestPictures.layout(albums.list)
        return activity to albums
    }

    private fun openAlbum(activity: PhotoActivity, albums: PhotoAlbumFragment, row: Int): AlbumFragment {
        albums.list.getChildAt(row).findViewById<View>(R.id.next).performClick()
        TestPictures.idle(200)
        val album = TestPictures.shown(activity) as AlbumFragment
        TestPictures.layout(album.photoList)
        return album
    }

    @Test
    fun photoCleanFromHome() {
        val a = TestPictures.make("DCIM/Camera/a.jpg", 200, 150, 1_700_000_000)
        val b = TestPictures.make("DCIM/Camera/b.jpg", 200, 150, 1_700_000_100)
        val c = TestPictures.make("Pictures/Shots/c.png", 100, 100, 1_690_000_000)
        val freed = formatSizeText(2, a.length() + b.length())
        val (activity, albums) = albumList()
        assertEquals(listOf("Camera", freed, "Clean up", "Shots", formatSizeText(2, c.length()), "Clean up"),
            texts(albums.list))

        val album = openAlbum(activity, albums, 0)
        album.photoList.getChildAt(0).findViewById<View>(R.id.album_select_all).performClick()
        TestPictures.idle(100)
        assertEquals("Delete 2 photos ($freed)", album.deleteButton.text.toString())
        album.deleteButton.performClick()
        TestPictures.idle(200)
        val window = activity.supportFragmentManager.fragments.first { it is DeleteItemWindow }
        assertTrue(texts(window.requireView()).contains("2 items will be deleted"))
        window.requireView().findViewById<View>(R.id.delete).performClick()

        TestPictures.waitFor("end page") { TestPictures.shown(activity) is EndFragment }
        val end = TestPictures.shown(activity)!!.requireView()
        assertEquals(freed, end.findViewById<TextView>(R.id.left_x).text.toString() + end.findViewById<TextView>(R.id.left_v).text)
        assertFalse(a.exists() || b.exists())
        assertTrue(c.exists())
        assertEquals(listOf(c.path), ImagesMediaProvider.rows.map { it[MediaStore.Images.Media.DATA] })
    }

    @Test
    fun foldersThenMonthsNewestFirst() {
        val shot = TestPictures.make("Pictures/Shots/s.png", 100, 100, 1_701_000_000)
        val nov = (0..2).map { TestPictures.make("DCIM/Camera/n$it.jpg", 120, 90, 1_700_000_000L + it * 100_000) }
        val oct = (0..1).map { TestPictures.make("DCIM/Camera/o$it.jpg", 120, 90, 1_697_000_000L + it * 100_000) }
        val (activity, albums) = albumList()

        // one row per folder, the folder of the newest photo first, with its total size
        val camera = (nov + oct).sumOf { it.length() }
        val shotSize = formatSizeText(2, shot.length())
        assertEquals(listOf("Shots", shotSize, "Clean up", "Camera", formatSizeText(2, camera), "Clean up"),
            texts(albums.list).filter { !it.startsWith("+") })
        // four thumbnails at most; the fourth carries the "+N" badge (N = photos - 3)
        val thumbs = albums.list.getChildAt(1).findViewById<RecyclerView>(R.id.list)
        assertEquals(4, thumbs.adapter!!.itemCount)
        assertEquals(listOf("+2"), texts(thumbs))

        // the folder's photos under year-month headers, newest month first
        val album = openAlbum(activity, albums, 1)
        assertEquals(listOf("2023-11" to 3, "2023-10" to 2), album.albums.map { it.name to it.files.size })
        assertEquals("5 pictures, ${formatSizeText(2, camera)}", album.totalText.text.toString())
        // select-all of one month selects only its photos; unticking one photo clears the month's select-all
        album.photoList.getChildAt(1).findViewById<View>(R.id.album_select_all).performClick()
        TestPictures.idle(100)
        assertEquals("Delete 2 photos (${formatSizeText(2, oct.sumOf { it.length() })})", album.deleteButton.text.toString())
        TestPictures.layout(album.photoList)
        album.photoList.getChildAt(1).findViewById<RecyclerView>(R.id.list).getChildAt(0).findViewById<View>(R.id.photo_sel).performClick()
        TestPictures.idle(100)
        assertFalse(album.albums[1].selected)
        assertTrue(album.deleteButton.text.startsWith("Delete 1 photos"))

        // back to the folders, then the other folder: the same page now holds only that folder's photo
        activity.onBackPressed()
        TestPictures.idle(100)
        assertTrue(TestPictures.shown(activity) is PhotoAlbumFragment)
        TestPictures.layout(albums.list)
        val other = openAlbum(activity, albums, 0)
        assertEquals(listOf("2023-11" to 1), other.albums.map { it.name to it.files.size })
        // deleting there takes the one photo the window counts; the one still selected in Camera stays
        other.photoList.getChildAt(0).findViewById<View>(R.id.album_select_all).performClick()
        other.deleteButton.performClick()
        TestPictures.idle(200)
        val window = activity.supportFragmentManager.fragments.first { it is DeleteItemWindow }
        assertTrue(texts(window.requireView()).contains("1 items will be deleted"))
        window.requireView().findViewById<View>(R.id.delete).performClick()
        TestPictures.waitFor("end page") { TestPictures.shown(activity) is EndFragment }
        val end = TestPictures.shown(activity)!!.requireView()
        assertEquals(shotSize, end.findViewById<TextView>(R.id.left_x).text.toString() + end.findViewById<TextView>(R.id.left_v).text)
        assertEquals(listOf(false, true), listOf(shot.exists(), (nov + oct).all { it.exists() }))
    }
}
