/*
 * Builds a video screen. onCreate titles the bar, reads AdManager2.isScanAllowed(), loads and
 * shows interstitials, then shows an OrderScanFragment. The VideoFragment and ScanFragment that
 * follow it are created up front and nested into the callbacks, so the OrderScanFragment's
 * VideoActionListener carries the next fragments and the access flag along.
 */
package com.rallalia.babi.app.three.video

import actionlog.UiUtils
import app.ads.AdManager
import app.ads.AdManager2
import app.callback.ResultDispatcher
import app.clean.ActivityStyles
import app.scan.ActionCallback
import app.three.BabiBaseActivity
import app.three.EndFragment
import app.video.OrderScanFragment
import app.video.ScanFragment
import app.video.VideoActionListener
import app.video.VideoFragment
import notify.trigger.PageEntry
import com.clit.mana.R

class VideoActivity : BabiBaseActivity() {
    override val statusSource: PageEntry
        get() = ActivityStyles.videoEntry

    override fun onCreate(arg: android.os.Bundle?) {
        super.onCreate(arg)
        val title = UiUtils.getFormattedString(R.string.m_2)
        binding.bar.bar.setText(title)
        // Read before the ad calls and passed into VideoActionListener as its last argument.
        val access = AdManager2.isScanAllowed()

        AdManager.loadInterstitial(this, "14")
        AdManager.showInterstitial(this, "64")


        val fragment = OrderScanFragment().apply {
            this.callback = VideoActionListener(
                this@VideoActivity,
                VideoFragment().apply {
                    this.actionCallback = ActionCallback(
                        3,
                        this@VideoActivity,
                        ScanFragment().apply {
                            this.callback = ResultDispatcher(this@VideoActivity, 11)
                        })
                }, access
            )
        }
        prepareFragment(fragment)
    }

    val resultFragment = EndFragment()
}
