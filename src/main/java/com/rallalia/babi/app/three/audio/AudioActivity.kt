/*
 * Sets up the audio screen as a chain of three fragments linked through callback objects. The scan
 * fragment's listener is given the content fragment. The content fragment's pending action is
 * given the done fragment. Only the scan fragment is placed at first, after the interstitial is
 * loaded and shown.
 */
package com.rallalia.babi.app.three.audio

import android.os.Bundle
import app.ads.AdManager
import ads.AdState
import app.media.audio.AudioConfirmListener
import app.media.audio.AudioFragment
import app.media.audio.ScanFragment as AudioScanFragment
import app.media.audio.CleanUpListener
import app.media.audio.ScanDoneFragment
import app.three.BabiBaseActivity
import app.three.EndFragment
import app.callback.ResultCallback
import com.clit.mana.R
import notify.trigger.PageEntry
import app.clean.ActivityStyles
import actionlog.UiUtils

class AudioActivity : BabiBaseActivity() {
    /**
     * Overrides the base class's page entry with the fixed value ActivityStyles.AUDIO.
     */
    override val statusSource: PageEntry get() {
        return ActivityStyles.AUDIO
    }

    val resultFragment: EndFragment = EndFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.bar.bar.text = UiUtils.getFormattedString(R.string.m_3)
        // Read once here and passed by value into the scan listener, so a later change in ad state
        // does not reach that listener.
        val enabled: Boolean = AdState.isEnabled()
        AdManager.loadInterstitial(this, "16")
        AdManager.showInterstitial(this, "65")
        val scanView: AudioScanFragment = AudioScanFragment()
        val contentView: AudioFragment = AudioFragment()
        val scanCompletetView: ScanDoneFragment = ScanDoneFragment()

        // Wiring runs from the last fragment back to the first, so each listener gets a fragment
        // whose own callback is already set.
        scanCompletetView.callback = ResultCallback(this, 7)

        contentView.pendingAction = CleanUpListener(this, scanCompletetView)

        scanView.callback = AudioConfirmListener(this, contentView, enabled)
        // The content and done fragments are not placed here; they can only be reached through the
        // listeners wired above.
        prepareFragment(scanView)
    }

    companion object {
        const val DEFAULT_STATE: Int = 0
    }
}
