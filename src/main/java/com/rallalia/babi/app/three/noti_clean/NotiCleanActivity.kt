/*
 * Hosts the notification-clean flow and picks its first page at creation. Without the notification
 * listener permission it shows the permission page. With the permission and the feature enabled it
 * shows the guide page with a settings button, and otherwise it shows the list page. Page
 * callbacks are wired in onCreate and setupRightBar, each built with this activity and a number.
 * settingsOpened lets onResume switch to the guide page once the feature turns on, and back
 * finishes the activity when it is in the guide or permission mode.
 */
package com.rallalia.babi.app.three.noti_clean

import actionlog.NavigationUtils
import actionlog.UiUtils
import android.os.Bundle
import android.view.View
import app.ads.AdManager
import app.callback.ActionDispatcher
import app.callback.ActionHandler
import app.callback.PermissionDispatcher
import app.callback.ResultDispatcher
import app.callback.ResultHandler
import app.clean.ActivityStyles
import app.scan.RubEndFragment
import app.three.BabiBaseActivity
import com.clit.mana.R
import com.hjq.permissions.XXPermissions
import noti.clean.ListStep
import noti.clean.NotiCleanFragment
import noti.clean.NotiCleanPrefs
import noti.clean.PermissionStep
import noti.clean.SettingsStep
import notify.trigger.PageEntry

class NotiCleanActivity: BabiBaseActivity() {
    companion object {
        const val NONE2 = 0
    }

    val permissionPage = PermissionStep()
    val guidePage = NotiCleanFragment()
    val settingsPage = SettingsStep()
    val scanPage = RubEndFragment()
    val listPage = ListStep()

    /**
     * Read and cleared by onResume; while it is false, resuming does nothing extra.
     */
    var settingsOpened = false

    override val statusSource: PageEntry
        get() = ActivityStyles.notiCleanEntry

    /**
     * Can run from onCreate and again from onResume, each time showing the right button, rewiring
     * the settings and guide callbacks and loading the guide page in modeThree.
     */
    fun setupRightBar() {
        binding.bar.right.visibility = View.VISIBLE
        UiUtils.setImageRes(binding.bar.right, R.drawable.noti_clean_set)
        NavigationUtils.setClickActionWithId(599, binding.bar.right, PermissionDispatcher(this, 9))

        settingsPage.callback = ActionHandler(this, 11)

        guidePage.cleanCallback = ResultHandler(this, 8)

        prepareFragment(guidePage)
        currentMode = modeThree
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.bar.bar.setText(UiUtils.getFormattedString(R.string.m_noti_clean))

        AdManager.showSceneAd(this, "29")

        listPage.callback = ResultDispatcher(this, 9)
        permissionPage.callback = ActionDispatcher(this, 7)

        val application = UiUtils.application
        // A null application counts as not granted, so the permission page is shown.
        var permissionsGranted =
            application != null
                    && XXPermissions.isGranted(application, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")

        if (!permissionsGranted) {
            prepareFragment(permissionPage)
            currentMode = modeTwentyOne
        } else if (NotiCleanPrefs.isFeatureEnabled()) {
            setupRightBar()
        } else {
            prepareFragment(listPage)
        }
    }

    override fun onResume() {
        super.onResume()

        // Recheck the feature state once after a pending return
        if (settingsOpened) {
            settingsOpened = false
            if (NotiCleanPrefs.isFeatureEnabled()) {
                setupRightBar()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // These checks run after super.onBackPressed; in the other modes only the default back
        // handling applies.
        if (currentMode == modeThree) {
            finish()
        } else if (currentMode == modeTwentyOne) {
            finish()
        }
    }
}
