/*
 * Hosts a scan flow. onCreate builds a cloud scan client on the scan view model, wires three
 * fragments through a result listener, places only the first one and sets the mode to modeTen. The
 * back key is handled according to currentMode, kept by the base activity. Depending on how far
 * the flow has gone, back may close the screen, route through an ad first, show a dialog while
 * scanning, or only show a toast.
 */
package com.rallalia.babi.app.three.anti

import android.os.Bundle
import com.clit.mana.R
import com.lorlebex.sdk.cloudscan.CloudScanClient
import com.lorlebex.sdk.data.Region
import androidx.lifecycle.ViewModelProvider
import actionlog.ActionLog
import actionlog.NavigationUtils
import actionlog.UiUtils
import app.ads.AdManager
import app.ads.AdManager2
import app.telratia.AntiFragment
import app.telratia.ScanFragment
import app.telratia.ScanResultFragment
import app.telratia.ScanResultListener
import app.telratia.ScanViewModel
import app.callback.ActionHandler
import app.callback.PermissionDispatcher
import app.callback.ResultHandler
import app.three.BabiBaseActivity
import app.clean.ActivityStyles
import app.network2.EncodedStringTableE
import app.network2.EncodedStringTableJ
import app.network2.EventNames
import dialog.BaseDialogFragment
import dialog.LoadingWindow
import dialog.TlIntroDialog
import notify.trigger.PageEntry

class AntiActivity: BabiBaseActivity() {
    lateinit var scanModel: ScanViewModel
    override val statusSource: PageEntry
        get() = ActivityStyles.antiPage

    companion object {
        const val STATE_NONE = 0
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Modes not listed in this chain fall through with no action, so back is ignored in them.
        if (currentMode == modeAd) {
            finish()
        } else if (currentMode == modeFinish) {
            ActionLog.logAction(EventNames.resultBack, EncodedStringTableJ.pageKey to statusSource.actionId)

            // A banner ad unit id shorter than three characters records trigger "8" and closes
            // without any ad. Otherwise shouldBlockTrigger decides whether an ad path runs before
            // anything else.
            if (AdManager2.getBannerAdUnitId().length < 3) {
                AdManager2.recordTrigger("8")
                finish()
            } else {
                if (AdManager2.shouldBlockTrigger("8")) {
                    // Neither ad branch calls finish here, unlike the other two paths from
                    // modeFinish. The callbacks built with 5 are handed to the ad call or the
                    // loading window instead.
                    if (AdManager.isAdReady()) {
                        AdManager.showRewardedAd("23", this, PermissionDispatcher(this, 5))
                    } else {
                        AdManager.loadInterstitial(this, "23")

                        LoadingWindow()
                            .show(
                                this,
                                ActionHandler(this, 5)
                            )
                    }
                } else {
                    AdManager2.recordTrigger("8")
                    finish()
                }
            }
        } else if (currentMode == modeTen) {
            // In modeTen, back shows the dialog only while a scan is running; otherwise it does
            // nothing.
            if (scanModel.scanning) {
                BaseDialogFragment.showDialog(
                    TlIntroDialog(), this, R.layout.window_tl_int, false, false,
                    ResultHandler(this, 5)
                )
            }
        } else if (currentMode == modeScanning) {
            NavigationUtils.showToast(UiUtils.getFormattedString(R.string.t_scanning))
        } else if (currentMode == modeCleaning) {
            NavigationUtils.showToast(UiUtils.getFormattedString(R.string.t_cleaning))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bar = binding.bar.bar
        bar.text = UiUtils.getFormattedString(R.string.m_5)

        scanModel = ViewModelProvider(this).get(ScanViewModel::class.java)

        AdManager.showInterstitial(this, "24")
        AdManager.loadInterstitial(this, "22")

        // The client is built with this activity as its context and stored on the view model, with
        // 30000 for both the connection timeout and the socket timeout.
        scanModel.scanClient = CloudScanClient.Builder(this)
            .setRegion(Region.INTL)
            .setConnectionTimeout(30000)
            .setSocketTimeout(30000)
            .build()

        ActionLog.logAction(EncodedStringTableE.antiOpen)

        // Read once here and passed to the listener together with the later fragments.
        val canScan = AdManager2.isScanAllowed()

        //第一个和第二个Fragment的切换逻辑
        val preScanFragment = ScanFragment()
        val animationFragment = AntiFragment()
        val endFragment = ScanResultFragment()
        // Only preScanFragment is placed now. The animation and result fragments are only handed
        // to this listener, which also holds the activity.
        preScanFragment.listener = ScanResultListener(
            this@AntiActivity,
            animationFragment,
            endFragment,
            canScan
        )
        prepareFragment(preScanFragment)

        // Set after the first fragment is prepared, so back during the pre-scan stage takes the
        // modeTen branch.
        currentMode = modeTen
    }

}
