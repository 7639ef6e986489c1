/*
 * Sets up the large file screen in the same shape as the audio screen. A scan fragment's confirm
 * callback holds the list fragment, the list fragment's adapter callback holds the scan-big
 * fragment, and that last fragment gets a totals callback. Only the scan fragment is placed at
 * first.
 */
package com.rallalia.babi.app.three.large_file

import android.os.Bundle
import app.ads.AdManager
import ads.AdState
import app.three.BabiBaseActivity
import app.three.EndFragment
import app.callback.ActionCallback4 as FinishCallback
import com.clit.mana.R
import app.largefile.ConfirmCallback
import app.largefile.LargeFileFragment
import app.largefile.ScanFragment as LargeScanFragment
import app.largefile.ScanBigFragment
import notify.trigger.PageEntry
import app.clean.ActivityStyles
import app.scan.SwitchCallback
import actionlog.UiUtils

class LargeFileActivity : BabiBaseActivity() {
    override val statusSource: PageEntry get() {
        return ActivityStyles.LARGE_FILE
    }

    val viewHelper: EndFragment = EndFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.bar.bar.text = UiUtils.getFormattedString(R.string.m_4)
        // Captured once and passed by value into ConfirmCallback, so later changes in ad state are
        // not seen by it.
        val enabled = AdState.isEnabled()
        AdManager.loadInterstitial(this, "20")
        AdManager.showInterstitial(this, "66")
        val scanView = LargeScanFragment()
        val contentView = LargeFileFragment()
        val scanBigView = ScanBigFragment()

        scanBigView.totalsCallback = FinishCallback(this, 8)

        // The next fragment is handed in here, so the list fragment reaches the scan-big fragment
        // only through this callback.
        contentView.itemAdapter = SwitchCallback(this, scanBigView, 1)

        scanView.scanCallback = ConfirmCallback(this, contentView, enabled)
        prepareFragment(scanView)
    }

    companion object {
        const val DEFAULT_STATE: Int = 0
    }
}
