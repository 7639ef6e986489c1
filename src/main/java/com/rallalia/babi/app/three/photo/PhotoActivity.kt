/*
 * Sets up a photo screen on top of BabiBaseActivity. onCreate titles the bar, loads and shows
 * interstitials, then shows a PhotoPageFragment through prepareFragment. The later fragments live
 * in synchronized lazies, so each is built once, on first access, and the same instance comes back
 * on every later access. A back press in modeThree swaps in the album fragment and moves the mode
 * to modeFinish.
 */
package com.rallalia.babi.app.three.photo

import android.os.Bundle
import actionlog.UiUtils
import app.ads.AdManager
import app.callback.ActionCallback
import app.callback.BackClickAction
import app.callback.DispatchHandler
import app.clean.ActivityStyles
import app.gallery.AlbumFragment
import app.gallery.CleanUpListener
import app.gallery.PhotoAlbumFragment
import app.gallery.PhotoPageFragment
import app.gallery.ScanFragment
import app.three.BabiBaseActivity
import app.three.EndFragment
import notify.trigger.PageEntry
import com.clit.mana.R

class PhotoActivity : BabiBaseActivity() {
    override val statusSource: PageEntry
        get() = ActivityStyles.photoEntry

    /**
     * super runs first, then the mode check. The switch to the dialogLazy fragment happens only
     * when currentMode equals modeThree. Setting modeFinish afterwards means a second back press
     * does not repeat it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (currentMode == modeThree) {
            prepareFragment(dialogLazy.value)
            currentMode = modeFinish
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.bar.bar.text = UiUtils.getFormattedString(R.string.m_1)
        AdManager.loadInterstitial(this, "11")
        AdManager.showInterstitial(this, "12")
        prepareFragment(pageAdapterLazy.value)
    }

    /**
     * Built eagerly when the activity is constructed, unlike the lazily created fragments below.
     */
    val resultFragment = EndFragment()

    val pageAdapterLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val fragment = PhotoPageFragment().apply {
            this.callback = DispatchHandler(this@PhotoActivity, 10)
        }
        fragment
    }

    val dialogLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val scanFragment = PhotoAlbumFragment().apply {
            this.callback = BackClickAction(this@PhotoActivity, 12)
        }
        scanFragment
    }
    /**
     * The interstitial load inside this block runs only on the first access of shareLazy.
     */
    val shareLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AdManager.loadInterstitial(this, "13")
        val fragment = AlbumFragment()
        val scanFragment = ScanFragment().apply {
            this.callback = ActionCallback(this@PhotoActivity, 13)
        }
        fragment.onResult = CleanUpListener(this@PhotoActivity, scanFragment)
        fragment
    }
}
