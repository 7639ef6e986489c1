/*
 * Tests the audio clean-up screen end to end. MediaRowsProvider stands in for the MediaStore, so
 * rows added by MediaSteps.media come back to the app's own queries, and the files sit in the
 * shadow external storage. MediaSteps.setUp must run before anything reads media or starts an
 * activity, and tearDown undoes the system property it sets. Each test seeds files and opens the
 * audio list from a home row of MainActivity. It drives the list with touch events and main-looper
 * time, then checks the items, the delete window, the result texts, the files on disk and the
 * provider rows.
 */
package com.clit.mana

import android.Manifest
import android.app.Activity
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import app.ads.AdManager
import app.three.AnimationFragment
import app.three.BabiBaseActivity
import com.rallalia.babi.app.Five.PlayMusicActivity
import dialog.DeleteItemWindow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import app.media.audio.AudioFragment
import app.three.EndFragment
import com.rallalia.babi.app.three.audio.AudioActivity
import com.rallalia.babi.app.two.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.time.Duration

/**
 * The host's MediaStore: Robolectric has no media provider, so this one keeps the audio and video rows
 * (content://media/external/{audio,video}/media) in an in-memory SQLite table per kind.
 */
class MediaRowsProvider : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // A null path gives an in-memory database, so the rows last only as long as this provider
        // instance.
        db = SQLiteDatabase.create(null)
        // There is one table per media kind, named like the second path segment so table() can
        // route a URI straight to it; the columns use the MediaStore column names.
        for (t in listOf("audio", "video")) {
            db.execSQL("CREATE TABLE $t (_id INTEGER PRIMARY KEY, _display_name TEXT, _data TEXT, _size INTEGER, date_added INTEGER, mime_type TEXT)")
        }
        return true
    }

    private fun table(uri: Uri) = uri.pathSegments[1]

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        db.query(table(uri), projection, selection, args, null, null, sort)

    /**
     * The new row id is appended to the table URI; SQLiteDatabase.insert returns -1 on failure,
     * which ends up in the returned URI instead of throwing.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert(table(uri), null, values))

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int = db.delete(table(uri), selection, args)

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int =
        db.update(table(uri), values, selection, args)

    override fun getType(uri: Uri): String? = null
}

/** Shared steps of the media tests: files in external storage with their MediaStore rows, the home row, taps. */
object MediaSteps {
    fun setUp() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // as after the launcher: the app was in front a moment ago, so no warm-start splash comes up
        AdManager.lastAdTime = System.currentTimeMillis()
        // windows count as shown, so the scan animations (Lottie) play
        System.setProperty("robolectric.areWindowsMarkedVisible", "true")
        Robolectric.buildContentProvider(MediaRowsProvider::class.java).create(MediaStore.AUTHORITY)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        // Environment.isExternalStorageManager() asks about the first external volume
        ShadowEnvironment.addExternalDir("emulated")
    }

    /**
     * System properties outlive a single test in the same JVM, so the flag set in setUp is cleared
     * here.
     */
    fun tearDown() {
        System.clearProperty("robolectric.areWindowsMarkedVisible")
    }

    /** A file of [size] bytes added at [dateAdded] (seconds), with its row in [table]. */
    fun media(table: Uri, name: String, size: Int, dateAdded: Long): File {
        // The row's _data holds this path, which is how the app reaches the file to play or
        // delete; the bytes are all zero, since only the length matters.
        val f = File(Environment.getExternalStorageDirectory(), "Media/$name")
        f.parentFile!!.mkdirs()
        f.writeBytes(ByteArray(size))
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.DATA, f.path)
            put(MediaStore.MediaColumns.SIZE, size)
            put(MediaStore.MediaColumns.DATE_ADDED, dateAdded)
        }
        RuntimeEnvironment.getApplication().contentResolver.insert(table, values)
        return f
    }

    /**
     * Returns the display names of all rows, sorted so checks do not depend on row order; the !!
     * fails the test if the query gives no cursor.
     */
    fun rows(table: Uri): List<String> {
        val out = mutableListOf<String>()
        RuntimeEnvironment.getApplication().contentResolver
            .query(table, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)!!.use {
                while (it.moveToNext()) out += it.getString(0)
            }
        return out.sorted()
    }

    /** Taps the home row [rowId] and starts the screen it opens. */
    fun <T : Activity> openFromHome(rowId: Int, cls: Class<T>): T {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(rowId).performClick()
        // The click may post its work, so the main looper runs before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** A finger's tap at [x] (default: the middle) of the view: a disabled view takes it without a click. */
    fun tap(v: View, x: Float = v.width / 2f) {
        val y = v.height / 2f
        // Down at 0 ms and up at 10 ms on the same point, so the view sees a short tap rather than
        // a drag or a long press.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
        // 700 ms of looper time lets posted clicks, fragment transactions and short animations
        // finish before the caller checks anything.
        idle(700)
    }

    fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Only visible fragments count, so one that is added but hidden does not satisfy the check;
     * waitFor bounds the wait with 20.
     */
    fun fragmentOf(screen: BabiBaseActivity, shown: (AnimationFragment) -> Boolean): Boolean =
        waitFor(20) { screen.shownFragments.any { it.isVisible && shown(it) } }

    /** The delete window: its texts, then its delete button is tapped. */
    fun confirmDelete(screen: FragmentActivity): List<String> {
        val window = screen.supportFragmentManager.fragments.filterIsInstance<DeleteItemWindow>().single()
        // The texts are read before the tap, while the window is still shown.
        val shown = texts(window.requireView())
        tap(window.requireView().findViewById(R.id.delete))
        return shown
    }

    fun endTexts(screen: BabiBaseActivity): List<String> {
        val end = screen.shownFragments.single { it is EndFragment }
        return listOf(end.requireView().findViewById<TextView>(R.id.left_x).text.toString(),
            end.requireView().findViewById<TextView>(R.id.left_v).text.toString())
    }
}

@RunWith(RobolectricTestRunner::class)
class AudioCleanTest {
    private val audio = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
    private val jan = 1704153600L // 2024-01-02
    private val mar = 1709596800L // 2024-03-05

    @Before
    fun setUp() = MediaSteps.setUp()

    @After
    fun tearDown() = MediaSteps.tearDown()

    private fun listScreen(): Pair<AudioActivity, AudioFragment> {
        val screen = MediaSteps.openFromHome(R.id.o_3, AudioActivity::class.java)
        assertTrue(MediaSteps.fragmentOf(screen) { it is AudioFragment })
        val list = screen.shownFragments.filterIsInstance<AudioFragment>().single()
        MediaSteps.idle(200)
        return screen to list
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so the
     * list scrolls there and the looper runs before the lookup.
     */
    private fun row(list: AudioFragment, i: Int): View {
        list.list.scrollToPosition(i)
        MediaSteps.idle(100)
        return list.list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    @Test
    fun selectedMonthIsDeletedAndItsSizeShownFreed() {
        val a = MediaSteps.media(audio, "a.mp3", 1000, jan)
        val b = MediaSteps.media(audio, "b.mp3", 3000, mar)
        val c = MediaSteps.media(audio, "c.mp3", 5000, mar + 100)
        val (screen, list) = listScreen()
        // newest first, one header per year-month
        assertEquals(listOf("2024-03", "c.mp3", "b.mp3", "2024-01", "a.mp3"), list.items.map { it.name })
        assertEquals(listOf(true, false, false, true, false), list.items.map { it.isHeader })
        MediaSteps.tap(row(list, 0).findViewById(R.id.album_select_all))
        // b and c total 3000 + 5000 = 8000 bytes; 8000 / 1024 = 7.8125, shown as 7.81KB.
        assertEquals("Delete 2 files (7.81KB)", list.del.text.toString())
        MediaSteps.tap(list.del)
        assertEquals(listOf("Delete?", "2 items will be deleted", "Cancel", "Delete"), MediaSteps.confirmDelete(screen))
        assertTrue(MediaSteps.fragmentOf(screen) { it is EndFragment })
        assertEquals(listOf("7.81", "KB"), MediaSteps.endTexts(screen))
        // Only the unselected a.mp3 stays on disk, and its row is the only one left in the
        // provider.
        assertEquals(listOf(true, false, false), listOf(a, b, c).map { it.exists() })
        assertEquals(listOf("a.mp3"), MediaSteps.rows(audio))
        // back leaves the result screen (through the ad gate, as the junk result does)
        screen.onBackPressed()
        assertTrue(waitFor(10) { screen.isFinishing })
    }

    @Test
    fun groupFollowsItsFilesAndDeleteNeedsASelection() {
        MediaSteps.media(audio, "a.mp3", 1000, jan)
        MediaSteps.media(audio, "b.mp3", 3000, mar)
        MediaSteps.media(audio, "c.mp3", 5000, mar + 100)
        val (screen, list) = listScreen()
        // nothing selected: the delete button takes no tap
        assertFalse(list.del.isEnabled)
        MediaSteps.tap(list.del)
        assertTrue(screen.supportFragmentManager.fragments.none { it is DeleteItemWindow })
        // every file of a month selects its header; one unselected clears it
        MediaSteps.tap(row(list, 1).findViewById(R.id.apkSelect))
        assertFalse(list.items[0].selected)
        // Row 2 is b.mp3, so both files of the newer month are now selected and its header turns
        // selected; the older header at index 3 is untouched.
        MediaSteps.tap(row(list, 2).findViewById(R.id.apkSelect))
        assertTrue(list.items[0].selected)
        assertFalse(list.items[3].selected)
        assertEquals("Delete 2 files (7.81KB)", list.del.text.toString())
        MediaSteps.tap(row(list, 1).findViewById(R.id.apkSelect))
        assertFalse(list.items[0].selected)
        // the header of the other month selects only its own files
        MediaSteps.tap(row(list, 3).findViewById(R.id.album_select_all))
        assertEquals(listOf(false, false, true, true, true), list.items.map { it.selected })
        assertEquals("Delete 2 files (3.91KB)", list.del.text.toString())
    }

    @Test
    fun rowPlaysTheFileAndOnlyADragSeeks() {
        val a = MediaSteps.media(audio, "a.mp3", 1000, jan)
        val (screen, list) = listScreen()
        MediaSteps.tap(row(list, 1))
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(a.path, intent.getStringExtra("music"))
        // Registers a 60000 ms duration for the file's data source, so the shadow player can
        // prepare it and report that length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(screen, Uri.parse(a.path)), ShadowMediaPlayer.MediaInfo(60000, 0))
        val player = Robolectric.buildActivity(PlayMusicActivity::class.java, intent).setup().get()
        // Back is pressed even when an assertion in playAndSeek fails, so the player screen is
        // closed either way.
        try {
            playAndSeek(player)
        } finally {
            player.onBackPressed()
        }
        assertTrue(player.isFinishing)
    }

    @Test
    fun unplayableFileStillCloses() {
        // The path names no file and no media info is registered for it, so the player cannot
        // prepare.
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), PlayMusicActivity::class.java).putExtra("music", "/nowhere.mp3")
        val player = Robolectric.buildActivity(PlayMusicActivity::class.java, intent).setup().get()
        // as on a device: a call in a wrong state reports an error (stop) or throws
        shadowOf(player.mediaPlayer).invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.EMULATE
        player.onBackPressed()
        MediaSteps.idle(100)
        assertTrue(player.isFinishing)
    }

    private fun playAndSeek(player: PlayMusicActivity) {
        MediaSteps.idle(100)
        assertTrue(player.mediaPlayer.isPlaying)
        assertEquals(60000f, player.binding.slider.valueTo)
        var seeks = 0
        player.mediaPlayer.setOnSeekCompleteListener { seeks++ }
        // progress ticks (every second) move the slider without seeking
        waitFor(3) { false }
        assertTrue(player.binding.slider.value > 0f)
        assertEquals(0, seeks)
        // 30000 ms is half of the 60000 ms duration, so a tap at three quarters of the slider's
        // width must land past the middle.
        MediaSteps.tap(player.binding.slider, player.binding.slider.width * 0.75f)
        assertTrue(seeks > 0)
        assertTrue(player.mediaPlayer.currentPosition > 30000)
    }
}
