package com.clit.mana

import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.compresspic.CompressModel
import app.compresspic.CompressPicFragment
import app.compresspic.PicPreviewFragment
import app.scan.RubEndFragment
import com.rallalia.babi.app.three.compres_pic.CompressPicActivity
import dialog.ConfirmWindow
import entity.FileItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaScannerConnection
import java.io.File
import java.time.Duration

/**
 * Compress pictures from the home row: start -> MediaStore scan -> list by month -> select -> preview -> confirm
 * -> compression in place -> result; plus the scaling rule of CompressModel.compressAll.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CompressPicturesTest {
    @Before
    fun setUp() = TestPictures.setUp()

    private fun confirmWindow(activity: CompressPicActivity): ConfirmWindow {
        activity.cropPage.nextButton.performClick()
        TestPictures.idle(300)
        return activity.supportFragmentManager.fragments.filterIsInstance<ConfirmWindow>().single()
    }

    /** Width, height and mime type as decoded from the file (0 x 0 when it is no image). */
    private fun decoded(file: File): Triple<Int, Int, String?> {
        val o = BitmapFactory.Options()
        BitmapFactory.decodeFile(file.path, o)
        return Triple(o.outWidth, o.outHeight, o.outMimeType)
    }

    @Test
    fun compressFromHome() {
        val big = TestPictures.make("DCIM/Camera/big.jpg", 3000, 2000, 1_700_000_000)
        val small = TestPictures.make("Pictures/Shots/small.png", 300, 200, 1_690_000_000)
        val dotted = TestPictures.make("Pictures/my.album/pic.jpg", 1200, 900, 1_680_000_000)
        val pictures = listOf(big, small, dotted)
        val before = pictures.map { it.length() }
        val activity = TestPictures.open(R.id.o_7, CompressPicActivity::class.java)
        activity.compressPage.requireView().findViewById<View>(R.id.btn).performClick()
        TestPictures.waitFor("picture list") { TestPictures.shown(activity) is CompressPicFragment }

        // grouped by month (newest first); nothing selected yet: continue is off
        val list = activity.progressPage
        assertEquals(listOf("2023-11", "2023-07", "2023-03"), list.albums.map { it.name })
        assertFalse(list.delButton.isEnabled)
        // one month ticked, then "Select all" selects every picture and ticks its icon; a second tap clears all
        TestPictures.layout(list.list)
        (list.list.findViewHolderForAdapterPosition(0) as CompressPicFragment.AlbumViewHolder).albumSelectAll.performClick()
        assertEquals("Continue(1)", list.delButton.text.toString())
        val selectAll = list.requireView().findViewById<View>(R.id.select_all)
        for (expected in listOf("Continue(3)", null, "Continue(3)")) {
            selectAll.performClick()
            TestPictures.idle(600)
            assertEquals(expected != null, list.delButton.isEnabled)
            assertEquals(if (expected != null) R.drawable.gou else R.drawable.album_un_sel_retangle,
                shadowOf(list.selectAllIcon.drawable).createdFromResId)
            expected?.let { assertEquals(it, list.delButton.text.toString()) }
        }
        list.delButton.performClick()
        TestPictures.idle(300)
        assertTrue(TestPictures.shown(activity) is PicPreviewFragment)
        assertEquals(3, PicPreviewFragment.picList.size)

        // cancel leaves the pictures as they are
        confirmWindow(activity).requireView().findViewById<View>(R.id.cancel).performClick()
        TestPictures.idle(300)
        assertTrue(TestPictures.shown(activity) is PicPreviewFragment)
        assertEquals(before, pictures.map { it.length() })

        confirmWindow(activity).requireView().findViewById<View>(R.id.delete).performClick()
        // a few seconds of animations pass at once: the result page may not come before the pictures are done
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(TestPictures.shown(activity) !is RubEndFragment || big.length() < before[0])
        TestPictures.waitFor("result page") { TestPictures.shown(activity) is RubEndFragment }
        val model = ViewModelProvider(activity)[CompressModel::class.java]
        assertEquals(true, model.loadingLiveData.value)
        assertTrue(texts(activity.window.decorView).first().startsWith("Saved "))

        // each picture is smaller, still an image of its own type, under its own name, and the MediaStore is told
        pictures.forEachIndexed { i, f -> assertTrue("${f.name}: ${f.length()} < ${before[i]}", f.length() < before[i]) }
        assertEquals(listOf("image/jpeg", "image/png", "image/jpeg"), pictures.map { decoded(it).third })
        assertEquals(listOf(listOf("big.jpg"), listOf("small.png"), listOf("pic.jpg")), pictures.map { it.parentFile!!.list()!!.toList() })
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().containsAll(pictures.map { it.path }))
    }

    @Test
    fun noPicturesShowsNoDataAndBackCloses() {
        val activity = TestPictures.open(R.id.o_7, CompressPicActivity::class.java)
        activity.compressPage.requireView().findViewById<View>(R.id.btn).performClick()
        TestPictures.waitFor("picture list") { TestPictures.shown(activity) is CompressPicFragment }
        assertEquals(View.VISIBLE, activity.progressPage.noDataLayout.visibility)
        assertFalse(activity.progressPage.delButton.isEnabled)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun scalesToAtMostNineTenthsAnd1024PxAndKeepsRotation() {
        val large = TestPictures.make("DCIM/a.jpg", 3000, 2000, 1)
        val wide = TestPictures.make("DCIM/b.jpg", 1200, 900, 1)
        val small = TestPictures.make("DCIM/c.png", 300, 200, 1)
        val turned = TestPictures.make("DCIM/d.jpg", 2000, 1200, 1)
        ExifInterface(turned.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString()); saveAttributes() }
        val notAPicture = File(large.parentFile, "e.jpg").apply { writeText("no image") }
        val files = listOf(large, wide, small, turned, notAPicture)
        val model = CompressModel()
        model.compressAll(files.map { FileItem(it.name).apply { path = it.path } })
        // scale = min(0.9, 1024 / width, 1024 / height); a 90-degree EXIF turn is applied to the pixels
        assertEquals(listOf(1024 to 683, 1024 to 768, 270 to 180, 614 to 1024),
            files.take(4).map { decoded(it).let { d -> d.first to d.second } })
        // a file that does not decode stays as it was, with no copy left beside it
        assertEquals("no image", notAPicture.readText())
        assertEquals(files.map { it.name }.sorted(), large.parentFile!!.list()!!.sorted())
        TestPictures.idle(10)
        assertEquals("(5/5)", model.progress.value)
    }
}
