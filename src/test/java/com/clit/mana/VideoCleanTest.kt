/*
 * Checks the video cleaner screen, reached from the home row o_2, against three videos that
 * MediaSteps registers. listScreen builds that scene and returns the activity and its list
 * fragment. group and file scroll to a month group and fetch a holder inside its nested list, so
 * taps reach views that are bound. The tests cover deleting a selection with the freed size on the
 * end screen, how a group box and its files' boxes track each other, and playback with seeking in
 * PlayVideoActivity. setUp and tearDown hand the shared media state to MediaSteps around each
 * test.
 */
package com.clit.mana

import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.three.EndFragment
import app.video.VideoFragment
import com.rallalia.babi.app.Five.PlayVideoActivity
import com.rallalia.babi.app.three.video.VideoActivity
import dialog.DeleteItemWindow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoCleanTest {
    /**
     * The table the videos are added to, and the one rows(video) reads back after the deletion.
     */
    private val video = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    private val jan = 1704153600L // 2024-01-02
    private val mar = 1709596800L // 2024-03-05

    @Before
    fun setUp() = MediaSteps.setUp()

    @After
    fun tearDown() = MediaSteps.tearDown()

    private fun listScreen(): Pair<VideoActivity, VideoFragment> {
        // Sizes of 1000, 3000 and 5000 bytes keep the totals easy to check; c is 100 s later than
        // b, so it sorts first within March.
        MediaSteps.media(video, "a.mp4", 1000, jan)
        MediaSteps.media(video, "b.mp4", 3000, mar)
        MediaSteps.media(video, "c.mp4", 5000, mar + 100)
        val screen = MediaSteps.openFromHome(R.id.o_2, VideoActivity::class.java)
        assertTrue(MediaSteps.fragmentOf(screen) { it is VideoFragment })
        // single() fails the test if the screen shows no VideoFragment or more than one.
        val list = screen.shownFragments.filterIsInstance<VideoFragment>().single()
        // Gives the list time to load and bind its groups before any holder is looked up.
        MediaSteps.idle(200)
        return screen to list
    }

    private fun group(list: VideoFragment, i: Int): VideoFragment.AlbumViewHolder {
        // Scrolling first makes the RecyclerView bind position i; findViewHolderForAdapterPosition
        // gives null for an unbound position, and the cast would then fail.
        list.list.scrollToPosition(i)
        MediaSteps.idle(100)
        return list.list.findViewHolderForAdapterPosition(i) as VideoFragment.AlbumViewHolder
    }

    /**
     * j counts within the group's own list, so file(list, 0, 1) is the second newest March video,
     * b.mp4.
     */
    private fun file(list: VideoFragment, i: Int, j: Int): View =
        group(list, i).albumList.findViewHolderForAdapterPosition(j)!!.itemView

    @Test
    fun selectedVideosAreDeletedAndTheirSizeShownFreed() {
        val (screen, list) = listScreen()
        // one group per month, newest first
        assertEquals(listOf("2024-03", "2024-01"), list.albums.map { it.name })
        assertEquals(listOf(listOf("c.mp4", "b.mp4"), listOf("a.mp4")), list.albums.map { g -> g.files.map { it.name } })
        // Selects group 1, January, which holds only a.mp4 (1000 bytes), then b.mp4 (3000 bytes)
        // from March: 4000 / 1024 = 3.906, shown as 3.91KB.
        MediaSteps.tap(group(list, 1).selectAllBox)
        MediaSteps.tap(file(list, 0, 1).findViewById(R.id.photo_sel))
        assertEquals("Delete 2 videos (3.91KB)", list.deleteButton.text.toString())
        MediaSteps.tap(list.deleteButton)
        assertEquals(listOf("Delete?", "2 items will be deleted", "Cancel", "Delete"), MediaSteps.confirmDelete(screen))
        assertTrue(MediaSteps.fragmentOf(screen) { it is EndFragment })
        // The end screen shows the same freed 4000 bytes, split into number and unit.
        assertEquals(listOf("3.91", "KB"), MediaSteps.endTexts(screen))
        // Both the MediaStore row and the file on disk are gone for a and b, while the unselected
        // c stays.
        assertEquals(listOf("c.mp4"), MediaSteps.rows(video))
        assertEquals(listOf("c.mp4"), java.io.File(android.os.Environment.getExternalStorageDirectory(), "Media").list()!!.toList())
    }

    @Test
    fun groupBoxFollowsItsFilesAndDeleteNeedsASelection() {
        val (screen, list) = listScreen()
        // With nothing selected the button is disabled, and the tap that follows must open no
        // DeleteItemWindow.
        assertFalse(list.deleteButton.isEnabled)
        MediaSteps.tap(list.deleteButton)
        assertTrue(screen.supportFragmentManager.fragments.none { it is DeleteItemWindow })
        MediaSteps.tap(file(list, 0, 0).findViewById(R.id.photo_sel))
        // One of March's two files does not select the group; selecting the second one does.
        assertFalse(list.albums[0].selected)
        MediaSteps.tap(file(list, 0, 1).findViewById(R.id.photo_sel))
        assertTrue(list.albums[0].selected)
        // c.mp4 and b.mp4 together: 5000 + 3000 = 8000 bytes, and 8000 / 1024 = 7.8125, shown as
        // 7.81KB.
        assertEquals("Delete 2 videos (7.81KB)", list.deleteButton.text.toString())
        // the group box clears every file of its group only
        MediaSteps.tap(group(list, 0).selectAllBox)
        // Flattened over both groups: the two March files are cleared and a.mp4 was never
        // selected, so all three are false.
        assertEquals(listOf(false, false, false), list.albums.flatMap { it.files }.map { it.selected })
        assertFalse(list.deleteButton.isEnabled)
    }

    @Test
    fun tapPlaysTheVideoAndTheSliderSeeksInItsTime() {
        val (screen, list) = listScreen()
        // Group 1, position 0, is a.mp4, the only January video.
        MediaSteps.tap(file(list, 1, 0))
        val intent = shadowOf(screen).nextStartedActivity
        assertTrue(intent.getStringExtra("video")!!.endsWith("/a.mp4"))
        val player = Robolectric.buildActivity(PlayVideoActivity::class.java, intent).setup().get()
        val shadow = shadowOf(player.binding.video)
        assertEquals(intent.getStringExtra("video"), shadow.videoPath)
        // The shadow VideoView plays no media, so the test sets a 60 s duration and fires the
        // prepared callback itself.
        shadow.setDuration(60000)
        shadow.onPreparedListener.onPrepared(null)
        waitFor(2) { player.binding.slider.valueTo == 60000f }
        // 60000 ms is 1 min 0 s, written as minutes:seconds without zero padding, with the
        // position before the duration.
        assertEquals("0:0/1:0", player.binding.audioPlayDuration.text.toString())
        // a drag to three quarters of the slider seeks to 45 s
        val slider = player.binding.slider
        val y = slider.height / 2f
        // Down at the middle, then move and up at three quarters of the width: 0.75 × 60000 ms =
        // 45000 ms, and the accepted range allows 5 s either side.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, slider.width / 2f, y, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, slider.width * 0.75f, y, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, slider.width * 0.75f, y, 0))
        val at = player.binding.video.currentPosition
        assertTrue("seeked to $at", at in 40000..50000)
    }
}
