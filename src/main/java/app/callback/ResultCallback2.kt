/*
 * Dispatches one callback to one of twelve UI actions, chosen by kind, in the same
 * cast-target-and-value style as ActionDispatcher. A mismatched kind and target throws
 * ClassCastException. Kind 8 receives the Int that ActionDispatcher kind 7 sends. Kinds 9 and
 * above 10 hand off to BackClickAction, or work through a weak reference to an activity.
 */
package app.callback

import actionlog.ActionLog
import actionlog.NavigationUtils
import actionlog.UiUtils
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.ads.AdManager2
import app.clean.ActivityStyles
import app.compresspic.CompressPicEvents
import app.compresspic.PicPreviewFragment
import app.largefile.LargeFileFragment
import app.media.audio.AudioFragment
import app.network2.AnalyticsEvents
import app.network2.EventNames
import app.network2.EventParams
import app.three.BabiBaseActivity
import app.video.VideoFragment
import callback.Callback
import com.rallalia.babi.app.Five.WebActivity
import com.rallalia.babi.app.three.noti_clean.NotiCleanActivity
import com.rallalia.babi.app.two.MainActivity
import com.clit.mana.R
import com.hjq.permissions.XXPermissions
import dialog.AutoWindow
import dialog.DeleteItemWindow
import dialog.PermissionGuideWindow
import dialog.TlTermsDialog
import java.lang.ref.WeakReference

class ResultCallback2(val target: Any, val kind: Int) : Callback<Any?> {
    override fun apply(t: Any?) {
        when (kind) {

            0 -> {
                val activity1 = target as WebActivity
                val finish = t as Unit
                activity1.finish()
                return
            }

            1 -> {
                val window = target as PermissionGuideWindow
                val unit = t as Unit
                // Restyles the top grant control as granted and disables it, so it no longer
                // accepts taps.
                UiUtils.setBackgroundRes(R.drawable.shap_w_al_granted, window.showTopGrant)
                window.showTopGrant.setTextColor(UiUtils.getColorValue(R.color.title_4))
                window.showTopGrant.setEnabled(false)
                ActionLog.logAction(AnalyticsEvents.topGrantShow, EventParams.flag to "1")
                val app = UiUtils.application
                // The delayed follow-up is posted after 200 ms only when the application is
                // available and both usage-stats and overlay permissions are reported granted.
                if (app != null && XXPermissions.isGranted(
                        app,
                        arrayOf(
                            "android.permission.PACKAGE_USAGE_STATS",
                            "android.permission.SYSTEM_ALERT_WINDOW"
                        )
                    )
                ) {
                    window.showTopGrant.postDelayed(androidx.activity.k_2(window, 4), 200L)
                }
                return
            }

            2 -> {
                val window = target as AutoWindow
                val unit = t as Unit
                window.dismissSafely()
                return
            }

            3 -> {
                val termsDialog = target as TlTermsDialog
                val unit = t as Unit
                val ref = termsDialog.activityRef
                // If activityRef is null or the activity has been collected, startWebActivity
                // still runs, with code 2 and a null activity.
                NavigationUtils.startWebActivity(2, if (ref != null) ref.get() as FragmentActivity? else null)
                return
            }

            4 -> {
                val activity = target as BabiBaseActivity
                val me = t as Boolean
                if (me) {
                    AdManager2.scanCount
                }
                // The activity finishes whatever the Boolean value is.
                activity.finish()
                return
            }

            5 -> {
                val frag_AudioFrag = target as AudioFragment
                val pending = t as Boolean
                // Logs the audio event, then runs pendingAction only if one is set.
                ActionLog.logAction(EventNames.audioAction)
                frag_AudioFrag.pendingAction?.apply(Unit)
                return
            }

            6 -> {
                val frag_PicPreviewFrag = target as PicPreviewFragment
                val done = t as Boolean
                frag_PicPreviewFrag.doneCallback?.apply(Unit)
                return
            }

            7 -> {
                val largeFragment = target as LargeFileFragment
                t as Unit
                largeFragment.showFilterPanel(
                    0,
                    largeFragment.fileTypeOptions
                )
                return
            }

            8 -> {
                val activity = target as NotiCleanActivity
                val count =  t as Int
                // The count comes from ActionDispatcher kind 7: 1 (settings page just opened)
                // posts a delayed message naming the app, while 0 (access already granted) goes
                // straight to setupRightBar.
                if (count > 0) {
                    NavigationUtils.postDelayedWithActivity(
                        activity,
                        UiUtils.getFormattedString(
                            R.string.noti_clean_start_desc2,
                            UiUtils.getFormattedString(com.alex.max.R.string.app_name)
                        )
                    )
                    return
                }
                activity.setupRightBar()
                return
            }

            9 -> {
                val fragment = target as VideoFragment
                t as Unit
                // The window gets the fragment's selected count before it is shown, and
                // BackClickAction kind 13 on the fragment handles what the window returns.
                val v = DeleteItemWindow()
                v.count = fragment.selectedCount
                v.show(fragment.activity, BackClickAction(fragment, 13))
                return
            }

            10 -> {
                val activity = target as MainActivity
                t as Unit
                ActionLog.logAction(CompressPicEvents.entry)
                // Logs the compress-picture entry event, then passes the current main structure
                // value to the activity.
                activity.handleStructure(ActivityStyles.mainStructure.value)
                return
            }

            else -> {
                // When the activity has been collected, startVideoActivity receives null and the
                // finish step is skipped.
                val weakReference = target as WeakReference<*>
                val unit = t as Unit
                NavigationUtils.startVideoActivity(weakReference.get() as Context?)
                (weakReference.get() as FragmentActivity?)?.finish()
                return
            }
        }
    }
}
