/*
 * Opens the app lock list. It sets the bar title, hides the bar's main view and loads an
 * interstitial. It then places a scan fragment whose result callback holds the pager fragment and
 * the ad flag read at creation.
 */
package com.rallalia.babi.app.three.lock

import android.os.Bundle
import android.view.View
import com.clit.mana.R
import app.ads.AdManager
import ads.AdState
import app.applock.ui.BarShowCallback
import app.applock.ui.LockPagerFragment
import applock.LockScanFragment
import app.three.BabiBaseAlActivity
import actionlog.UiUtils

class AlListActivity : BabiBaseAlActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.bar.bar.run {
            this.text = UiUtils.getFormattedString(R.string.m_6)
        }

        binding.bar.main.run {
            this.visibility = View.GONE
        }

        // Read once and passed by value into BarShowCallback, so that callback does not see later
        // changes in ad state.
        val enabled: Boolean = AdState.isEnabled()

        AdManager.loadInterstitial(this, "48")

        val beginView: LockScanFragment = LockScanFragment()
        val contentView: LockPagerFragment = LockPagerFragment()

        beginView.pendingResult = BarShowCallback(this, contentView, enabled)

        // Uses the lock base class's replaceFragment rather than the prepareFragment used by the
        // other screens.
        replaceFragment(beginView)
    }

    companion object {
        const val DEFAULT_STATE2 = 0
    }
}
