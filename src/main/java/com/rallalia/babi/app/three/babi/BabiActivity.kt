/*
 * Opens the rubbish scan screen. It sets the title, loads and shows interstitials, and places a
 * scan fragment whose finish callback holds the end fragment to show next.
 */
package com.rallalia.babi.app.three.babi

import android.os.Bundle
import app.ads.AdManager
import app.three.BabiBaseActivity
import com.clit.mana.R
import app.scan.BabiEndCallback
import app.scan.RubEndFragment
import app.scan.ScanFragment as RubScanFragment
import actionlog.UiUtils

class BabiActivity : BabiBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.bar.bar.text = UiUtils.getFormattedString(R.string.m_00)
        AdManager.loadInterstitial(this, "7")
        AdManager.showInterstitial(this, "9")
        val scan = RubScanFragment()
        val warnView: RubEndFragment = RubEndFragment()
        // The end fragment is built here but can only be reached through this callback, which also
        // gets the activity.
        scan.onFinish = BabiEndCallback(this, warnView)
        prepareFragment(scan)
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
