/*
 * Builds a three-step app screen from a sign fragment, an app fragment and a list fragment, each
 * wired to the next through listener objects, and places only the first with prepareFragment. The
 * title comes from a string resource, and an interstitial is loaded with "18". The scan flag read
 * from AdManager2 goes to the first step's listener.
 */
package com.rallalia.babi.app.three.app

import android.os.Bundle
import com.clit.mana.R
import actionlog.UiUtils
import app.ads.AdManager
import app.ads.AdManager2
import app.callback.ActionHandler
import app.clean.ActivityStyles
import app.three.BabiBaseActivity
import app.three.EndFragment
import app.list.ActivityCallback
import app.list.AnimationStep
import app.list.AppFragment
import app.list.AppListFragment
import app.list.AppRemoveCallback
import notify.trigger.PageEntry

class AppActivity: BabiBaseActivity() {
    companion object {
        const val STATE_NONE = 0
    }
    override val statusSource: PageEntry
        get() = ActivityStyles.appPage

    val pageHelper = EndFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bar = binding.bar.bar
        bar.text = UiUtils.getFormattedString(R.string.m_0)

        val canScan = AdManager2.isScanAllowed()

        AdManager.loadInterstitial(this, "18")

        val signFragment = AnimationStep()
        val appFragment = AppFragment()
        val listFragment = AppListFragment()
        // The list fragment gets an ActionHandler built with this activity and 6. The app
        // fragment's listener holds the list fragment and STATE_NONE.
        listFragment.sizeCallback = ActionHandler(this, 6)
        appFragment.listener = ActivityCallback(this, listFragment, STATE_NONE)
        signFragment.listener = AppRemoveCallback(
            this@AppActivity,
            appFragment,
            canScan
        )

        // Only signFragment is placed here; the other two fragments are reachable only through the
        // listeners set above.
        prepareFragment(signFragment)
    }
}
