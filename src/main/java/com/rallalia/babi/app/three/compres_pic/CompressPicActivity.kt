/*
 * Drives the picture compression flow through six page fragments, created once per activity and
 * each given a callback bound to the activity; the start page is shown first. currentMode records
 * which page is up, and the aliases below map each page to one of the base class's mode values.
 * onBackPressed switches on currentMode after the base handling has run.
 */
package com.rallalia.babi.app.three.compres_pic

import android.os.Bundle
import app.ads.AdManager
import app.three.AnimationFragment
import app.three.BabiBaseActivity
import app.callback.DialogCallback
import app.callback.DispatchCallback
import app.callback.DispatchHandler
import app.callback.ActionCallback3 as DoneCallback
import app.callback.ActionCallback4 as FinishCallback
import app.callback.ResultCallback
import com.clit.mana.R
import app.compresspic.CompressPicFragment
import app.compresspic.CompressStartFragment
import app.compresspic.PicPreviewFragment
import app.compresspic.ScanFragment as PicScanFragment
import app.compresspic.ScanCompressFragment
import notify.trigger.PageEntry
import app.clean.ActivityStyles
import app.scan.RubEndFragment
import actionlog.UiUtils
import actionlog.NavigationUtils

class CompressPicActivity : BabiBaseActivity() {
    override val statusSource: PageEntry get() = ActivityStyles.COMPRESS_PIC

    /**
     * Pages are built once with the activity and reused, so going back to a page shows the same
     * instance with its state kept.
     */
    val compressPage: CompressStartFragment = CompressStartFragment()
    val selectPage: PicScanFragment = PicScanFragment()
    val progressPage: CompressPicFragment = CompressPicFragment()
    val cropPage: PicPreviewFragment = PicPreviewFragment()
    val settingsPage: ScanCompressFragment = ScanCompressFragment()
    val previewPage: RubEndFragment = RubEndFragment()

    /**
     * Back per page: the start page closes, the preview returns to the list, the list closes
     * (modeFinish), back while compressing only adds a toast, and the result page goes through
     * the ad branch (modeAd) of the base class.
     */
    val modeStart = modeTwelve
    val modeList = modeFinish
    val modePreview = modeThree
    val modeCompressing = modeEleven
    val doneState = modeAd
    /**
     * A second name for currentMode; reads and writes go straight to the base field with no other
     * work.
     */
    var currentState: Int
        get() = currentMode
        set(value) {
            currentMode = value
        }

    fun showPage(page: AnimationFragment) = prepareFragment(page)

    override fun onBackPressed() {
        // The base handling runs before the mode check, so any mode change it makes decides which
        // branch below is taken.
        super.onBackPressed()
        when (currentMode) {
            // From the preview, the progress page is shown again and the mode falls back to the
            // list value. The title is set back to the one set in onCreate.
            modePreview -> {
                prepareFragment(progressPage)
                currentMode = modeList
                binding.bar.bar.text = UiUtils.getFormattedString(R.string.m_7)
            }
            modeCompressing -> {
                NavigationUtils.showToast(UiUtils.getFormattedString(R.string.comp_pic_toast_compress))
            }
            // Back on the start page closes the screen here, in addition to whatever
            // super.onBackPressed() already did.
            modeStart -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.bar.bar.text = UiUtils.getFormattedString(R.string.m_7)
        AdManager.loadInterstitial(this, "32")
        // Each callback is attached before any page is shown, so a page has its callback by the
        // time it first appears.
        settingsPage.pendingResult = DialogCallback(this, 8)
        progressPage.photosCallback = DispatchHandler(this, 7)
        cropPage.pageTextCallback = DispatchCallback(this, 5)
        cropPage.doneCallback = DoneCallback(this, 7)
        selectPage.finishCallback = FinishCallback(this, 7)
        compressPage.startCallback = ResultCallback(this, 8)
        prepareFragment(compressPage)
        // The mode is set only after the start page is placed; before this line, currentMode holds
        // the base class's starting value.
        currentMode = modeStart
    }

    companion object {
        const val DEFAULT_PAGE: Int = 0
    }
}
