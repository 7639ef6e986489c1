/*
 * A second dispatcher shaped like ActionCallback4: the kind fixed at construction selects one
 * branch, owner is cast to that branch's screen and arg to its payload type. Many branches start a
 * follow-up flow rather than finishing work here: a usage-stats permission request, a rewarded ad
 * carrying the chosen file, or a result handed to the owner's callback. Kind 13 re-arms itself
 * through loadAnimation. Any kind without a branch, including 5, treats owner as a weak reference
 * to an activity.
 */
package app.callback

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.ads.AdManager
import app.three.AnimationFragment.Companion.loadAnimation
import app.telratia.ScanFragment
import app.media.audio.ActionListener
import app.network2.EventNames
import app.network2.EventParams
import app.network2.FireMessages
import app.track.TrackStyle
import app.video.OrderScanFragment
import actionlog.ActionLog
import actionlog.AuthorityPermissionCallback
import actionlog.PermissionFinishAction
import actionlog.SimplePermissionCallback
import actionlog.UiUtils
import com.rallalia.babi.app.Five.AuthorityActivity
import com.rallalia.babi.app.four.LangActivity
import com.rallalia.babi.app.four.SuActivity
import com.rallalia.babi.app.one.LauncherActivity
import com.rallalia.babi.app.three.audio.AudioActivity
import com.rallalia.babi.app.three.compres_pic.CompressPicActivity
import com.rallalia.babi.app.three.lock.AlCheckPwdActivity
import com.rallalia.babi.app.three.lock.AlListActivity
import com.rallalia.babi.app.three.lock.AlSetActivity
import com.clit.mana.R
import com.hjq.permissions.XXPermissions
import callback.Callback
import dialog.DeleteConfirmDialog
import dialog.DeleteItemWindow
import noti.clean.ListEvents
import noti.clean.ListStep
import noti.clean.NotiCleanPrefs
import noti.clean.PermissionStep
import java.lang.ref.WeakReference

/**
 * Holds no state beyond owner and kind, so a fresh instance can be built for each registration, as
 * the kind 13 branch does.
 */
class ResultCallback(
    private val owner: Any,
    private val kind: Int,
) : Callback<Any?> {
    override fun apply(arg: Any?) {
        when (kind) {
            0 -> {
                val s = owner as AuthorityActivity
                val o = arg as Boolean
                val c = SimpleHandler(0)
                val callback = ActionCallback(s, 1)
                // Requests usage-stats access; the outcome goes to AuthorityPermissionCallback,
                // which is given an ActionCallback of kind 1 and a SimpleHandler of kind 0.
                XXPermissions.with(s)
                    .permission("android.permission.PACKAGE_USAGE_STATS")
                    .request(AuthorityPermissionCallback(s, callback, c))
            }

            1 -> {
                val s = owner as SuActivity
                val o = arg as Unit
                s.startActivity(Intent(s, LangActivity::class.java))
            }

            2 -> {
                val s = owner as DeleteItemWindow
                val o = arg as Unit
                // Reports true before dismissing, so the listener runs while the window is still
                // open.
                s.onResult?.apply(true)
                s.dismissSafely()
            }

            3 -> {
                val s = owner as DeleteConfirmDialog
                val o = arg as Boolean
                // Reached from the delete success dialog set up in ActionCallback4 kind 3, passing
                // the finished deletion back through the confirm dialog.
                s.onResult?.apply(true)
            }

            4 -> {
                val s = owner as LauncherActivity
                val o = arg as Boolean
                // True logs type "1" and false logs type "2"; consent is requested again in both
                // cases.
                if (o) {
                    ActionLog.logAction(FireMessages.CONSENT_RESULT, EventParams.TYPE to "1")
                } else {
                    ActionLog.logAction(FireMessages.CONSENT_RESULT, EventParams.TYPE to "2")
                }
                s.requestConsent()
            }

            6 -> {
                val s = owner as ScanFragment
                val o = arg as Boolean
                // True refreshes the scan state with false; false is passed on unchanged to the
                // owner's callback.
                if (o) {
                    s.updateState(false)
                } else {
                    s.callback?.apply(false)
                }
            }

            7 -> {
                val w = owner as AudioActivity
                val e = arg as Triple<String, String, String>
                ActionLog.logAction(EventNames.FILE_CLICK, EventParams.TYPE to TrackStyle.AUDIO.trackName)
                // Same pattern as large files in ActionCallback4 kind 8, but with the audio track
                // name and an ActionListener carrying the triple.
                AdManager.showRewardedAd(
                    "17",
                    w, ActionListener(0, w, e)
                )
            }

            8 -> {
                val s = owner as CompressPicActivity
                val o = arg as Unit
                s.prepareFragment(s.selectPage)
                // Shows the selection page and sets scanning mode, the counterpart of
                // ActionCallback4 kind 7, which shows progress and sets list mode.
                s.currentMode = s.modeScanning
            }

            9 -> {
                val s = owner as AlCheckPwdActivity
                val o = arg as Unit
                // Backspace does nothing once unlocked or when no digit has been entered.
                if (!s.unlocked) {
                    if (s.pwdBuffer.isNotEmpty()) {
                        // Drop the last entered digit and refresh the four hint dots
                        s.pwdBuffer.removeLast()
                        // Dot n is selected while at least n digits remain. Example: with three
                        // digits, removal leaves two, so dots 1 and 2 stay selected and dots 3 and
                        // 4 turn white.
                        UiUtils.setBackgroundRes(if (s.pwdBuffer.size >= 1) R.drawable.shap_sel_dot else R.drawable.shap_white_dot, s.binding.keyHint1)
                        UiUtils.setBackgroundRes(if (s.pwdBuffer.size >= 2) R.drawable.shap_sel_dot else R.drawable.shap_white_dot, s.binding.keyHint2)
                        UiUtils.setBackgroundRes(if (s.pwdBuffer.size >= 3) R.drawable.shap_sel_dot else R.drawable.shap_white_dot, s.binding.keyHint3)
                        UiUtils.setBackgroundRes(if (s.pwdBuffer.size >= 4) R.drawable.shap_sel_dot else R.drawable.shap_white_dot, s.binding.keyHint4)
                    }
                }
            }

            10 -> {
                val s = owner as AlListActivity
                val o = arg as Unit
                s.startActivity(Intent(s, AlSetActivity::class.java))
            }

            11-> {
                val s = owner as ListStep
                val o = arg as Unit
                s.callback?.apply(Unit)
            }

            12 -> {
                val s = owner as PermissionStep
                val o = arg as Unit
                ActionLog.logAction(ListEvents.EVENT_CLEAR)
                // commit writes synchronously, so the prefs are already empty when the callback
                // runs.
                NotiCleanPrefs.sp.edit().clear().commit()
                s.callback?.apply(Unit)
            }

            13-> {
                val s = owner as OrderScanFragment
                val o = arg as Unit
                // Same timing gate as ActionCallback4 kind 6: after loading, more than 4000 ms
                // must have passed since startTime; otherwise the "one" animation is replayed with
                // a new kind 13 callback.
                if (s.loaded && Math.abs(System.currentTimeMillis() - s.startTime) > 4000L) {
                    ActionLog.logAction(EventNames.SCAN_EXIT_CLICK, EventParams.TYPE to TrackStyle.VIDEO.trackName)
                    s.callback?.apply(Unit)
                } else {
                    loadAnimation(
                        s.animation, "one", ResultCallback(
                            s, 13
                        )
                    )
                }
            }

            else -> {
                val reference = owner as WeakReference<*>
                val o = arg as Boolean
                // The activity may have been released; then no request is made and the
                // PermissionFinishAction goes unused.
                val activity = reference.get() as FragmentActivity?
                val action = PermissionFinishAction(1, reference)
                if (activity != null) {
                    XXPermissions.with(activity)
                        .permission("android.permission.PACKAGE_USAGE_STATS")
                        .request(SimplePermissionCallback(activity, action))
                }
            }
        }
    }
}
