/*
 * Uses the same kind-switch dispatch as its sibling handlers: each branch casts target to the type
 * it needs, and any kind above 8 expects a WeakReference to a FragmentActivity. No branch reads
 * the delivered value. Several branches hand off to ActionCallback, ResultCallback2 or k_2 with
 * their own kind numbers, so the user flow continues in those callbacks.
 */
package app.callback

import actionlog.ActionLog
import actionlog.NavigationUtils
import actionlog.UiUtils
import app.ads.AdManager
import android.view.View
import androidx.activity.k_2
import androidx.fragment.app.FragmentActivity
import app.media.audio.AudioFragment
import app.three.BabiBaseActivity
import callback.Callback
import com.rallalia.babi.app.Five.AuthorityActivity
import com.rallalia.babi.app.three.anti.AntiActivity
import com.rallalia.babi.app.three.noti_clean.NotiCleanActivity
import com.clit.mana.R
import com.hjq.permissions.XXPermissions
import app.compresspic.PicPreviewFragment
import dialog.AutoWindow
import dialog.ConfirmWindow
import dialog.DeleteItemWindow
import dialog.PermissionGuideWindow
import dialog.TlIntroDialog
import app.network2.AnalyticsEvents
import app.network2.EventParams
import java.lang.ref.WeakReference

// Runs the callback body selected by kind against the captured target.
class ResultHandler(val target: Any, val kind: Int) : Callback<Any?> {

    override fun apply(value: Any?) {
        when (kind) {
            0 -> {
                val `this` = target as AuthorityActivity
                NavigationUtils.postDelayedWithActivity(`this`, UiUtils.getFormattedString(R.string.nt_hint_title))
            }

            1 -> {
                val `this` = target as PermissionGuideWindow
                // The grant button is restyled and disabled so it cannot be tapped again.
                UiUtils.setBackgroundRes(R.drawable.shap_w_al_granted, `this`.detectGrant)
                `this`.detectGrant.setTextColor(
                    UiUtils.getColorValue(R.color.title_4)
                )
                `this`.detectGrant.isEnabled = false
                ActionLog.logAction(
                    AnalyticsEvents.eventName, EventParams.paramKey to "2"
                )
                // If application is null, the comparison with true is false and nothing is posted.
                // Otherwise k_2 of kind 4 runs after 200 ms, but only when both the usage-stats
                // and overlay permissions are granted.
                if (UiUtils.application?.let { XXPermissions.isGranted(it, arrayOf("android.permission.PACKAGE_USAGE_STATS", "android.permission.SYSTEM_ALERT_WINDOW")) } == true) {
                    `this`.detectGrant.postDelayed(k_2(`this`, 4), 200)
                }
            }

            2 -> {
                val `this` = target as AutoWindow
                `this`.onResult?.apply(true)
                `this`.dismissSafely()
            }

            3 -> {
                val `this` = target as TlIntroDialog
                `this`.dismissSafely()
            }

            4 -> {
                val `this` = target as BabiBaseActivity
                `this`.onBackPressed()
            }

            5 -> {
                val `this` = target as AntiActivity
                // A running scan is stopped first: scanning is cleared, stopRequested is set, and
                // any scan client is cancelled. When no scan is running, the code goes straight to
                // the ad.
                `this`.scanModel.let {
                    if (it.scanning) {
                        it.scanning = false
                        it.stopRequested = true
                        it.scanClient?.cancelScan()
                    }
                }
                AdManager.showRewardedAd("63", `this`, ActionCallback(`this`, 6))
            }

            6 -> {
                val `this` = target as AudioFragment
                val window = DeleteItemWindow()
                // The count is set before show, so the window already holds the number of selected
                // items when it appears.
                window.count = `this`.selectedCount
                window.show(`this`.activity, ResultCallback2(`this`, 5))
            }

            7 -> {
                val `this` = target as PicPreviewFragment
                ConfirmWindow().showDialog(
                    `this`.activity,
                    R.layout.window_confirm,
                    callback = ResultCallback2(`this`, 6)
                )
            }

            8 -> {
                val `this` = target as NotiCleanActivity
                // The bar's right view is hidden before the settings page replaces the current
                // one.
                `this`.binding.bar.right.visibility = View.GONE
                `this`.prepareFragment(`this`.settingsPage)
                `this`.currentMode = `this`.modeCleaning
            }

            else -> {
                // The reference is read twice, and finish uses a safe call, so it is skipped when
                // the activity has already been collected.
                val `this` = target as WeakReference<FragmentActivity>
                NavigationUtils.startCompressPicActivity(`this`.get())
                `this`.get()?.finish()
            }
        }
    }
}
