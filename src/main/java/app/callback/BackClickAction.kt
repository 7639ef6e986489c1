package app.callback

import actionlog.NavigationUtils
import android.view.View
import app.ads.AdManager
import app.ads.AdManager2
import app.applock.ui.AppUsageMonitor
import app.applock.ui.LockPagerFragment
import app.compresspic.CompressStartFragment
import app.largefile.LargeFileFragment
import app.model.AlbumItem
import app.three.BabiBaseActivity
import app.video.VideoFragment
import callback.Callback
import com.rallalia.babi.app.Five.AboutActivity
import com.rallalia.babi.app.four.LangActivity
import com.rallalia.babi.app.three.anti.AntiActivity
import com.rallalia.babi.app.three.lock.AlInitPwdActivity
import com.rallalia.babi.app.three.noti_clean.NotiCleanActivity
import com.rallalia.babi.app.three.photo.PhotoActivity
import noti.clean.NotiCleanPrefs

/**
 * Shared callback for back buttons, closing windows and the steps that follow them: [kind] picks
 * the branch, and each branch casts [target] and the value to the types it expects, so a kind paired
 * with the wrong target throws ClassCastException.
 */
class BackClickAction(val target: Any, val kind: Int) : Callback<Any?> {

    override fun apply(value: Any?) {
        when (kind) {
            0 -> {
                // The privacy-policy row opens the web page for key 0.
                val activity = target as AboutActivity
                NavigationUtils.startWebActivity(0, activity)
            }

            1 -> {
                val activity = target as LangActivity
                activity.onBackPressed()
            }

            3 -> {
                // The loading window has closed: the interstitial loaded behind it is shown, and the
                // screen finishes in ResultCallback2 kind 4 whether or not it was shown.
                val activity = target as BabiBaseActivity
                value as Boolean
                AdManager.showRewardedAd("8", activity, ResultCallback2(activity, 4))
            }

            4 -> {
                val activity = target as AntiActivity
                val shown = value as Boolean
                if (shown) {
                    // Only touches AdManager2 so that it gets loaded.
                    AdManager2.scanCount
                }
                activity.finish()
            }

            6 -> {
                val fragment = target as CompressStartFragment
                fragment.startCallback?.apply(Unit)
            }

            7 -> {
                val fragment = target as LargeFileFragment
                fragment.showFilterPanel(1, fragment.sizeOptions)
            }

            8 -> {
                val activity = target as AlInitPwdActivity
                activity.onBackPressed()
            }

            9 -> {
                // A lock or unlock in the list refreshes the locked-apps tab count.
                val fragment = target as LockPagerFragment
                ActionCallback2(fragment, 11).apply(Unit)
            }

            10 -> {
                val view = target as View
                AppUsageMonitor.removeOverlay(view)
            }

            11 -> {
                // Back from the listener-access settings page: 1 when access was granted, -1 when not.
                val activity = target as NotiCleanActivity
                val granted = value as Int
                if (granted > 0) {
                    if (NotiCleanPrefs.isFeatureEnabled()) {
                        activity.setupRightBar()
                    } else {
                        activity.prepareFragment(activity.listPage)
                    }
                }
            }

            12 -> {
                // An album was picked: its photos are shown in the album page, and back from there
                // returns to the album list (PhotoActivity.onBackPressed in modeThree).
                val activity = target as PhotoActivity
                val album = value as AlbumItem?
                val page = activity.shareLazy.value
                page.allPhotos.clear()
                album?.let { page.allPhotos.addAll(it.files) }
                activity.prepareFragment(page)
                activity.currentMode = activity.modeThree
            }

            13 -> {
                // The delete window was confirmed: the fragment's removal step runs.
                val fragment = target as VideoFragment
                value as Boolean
                fragment.actionCallback?.apply(Unit)
            }
        }
    }
}
