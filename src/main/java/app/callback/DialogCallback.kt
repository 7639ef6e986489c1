/*
 * Runs one of twelve UI actions picked by caseIndex: cases 0 to 10, and the else branch for any
 * other index. As in ActionCallback2, each case casts target to the type it expects, so index and
 * target type must be paired by the caller. Case 7 re-schedules itself through an animation until
 * its fragment is ready and three seconds have passed. The else branch requests storage access and
 * hands the result to ActionCallback2 with index 14, which opens the clean screen and finishes the
 * activity.
 */
package app.callback

import actionlog.ActionLog
import actionlog.NavigationUtils
import actionlog.UiUtils
import actionlog.UnitPermissionCallback
import androidx.fragment.app.FragmentActivity
import app.list.AppFragment
import app.media.audio.ScanDoneFragment
import app.clean.ActivityStyles
import com.rallalia.babi.app.Five.AuthorityActivity
import com.rallalia.babi.app.four.NtHintActivity
import com.rallalia.babi.app.three.compres_pic.CompressPicActivity
import com.rallalia.babi.app.two.MainActivity
import com.clit.mana.R
import com.hjq.permissions.XXPermissions
import app.compresspic.ScanFragment
import dialog.StoragePermissionDialog
import dialog.UnlockWindow
import dialog.UsageDialog
import app.network2.DialogEvents
import app.network2.EventParams
import callback.Callback
import app.three.AnimationFragment
import app.three.BabiBaseAlActivity as BaseAlActivity
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * Runs the action selected by [caseIndex] on [target].
 */
class DialogCallback(@JvmField val target: Any, @JvmField val caseIndex: Int) : Callback<Any?> {

    override fun apply(value: Any?) {
        when (caseIndex) {
            0 -> {
                val ref = (target as AuthorityActivity)
                ref.finish()
            }

            1 -> {
                val ref = (target as NtHintActivity)
                ref.finish()
            }

            2 -> {
                val ref = (target as UnlockWindow)
                // The listener gets true before the window is dismissed; the same order holds in
                // cases 3 and 4.
                ref.onResult?.apply(true)
                ref.dismissSafely()
            }

            3 -> {
                val ref = (target as StoragePermissionDialog)
                ActionLog.logAction(DialogEvents.STORAGE_DIALOG_CONFIRM, EventParams.TYPE to "1")
                ref.onResult?.apply(true)
                ref.dismissSafely()
            }

            4 -> {
                val ref = (target as UsageDialog)
                ActionLog.logAction(DialogEvents.USAGE_DIALOG_CONFIRM)
                ref.onResult?.apply(true)
                ref.dismissSafely()
            }

            5 -> {
                val ref = (target as BaseAlActivity)
                ref.finish()
            }

            6 -> {
                val ref = (target as AppFragment)
                (value as String)

                // value must be a String package name. An unknown name changes nothing. The
                // uninstalled app's row goes; the found list (listLiveData) keeps it for the freed
                // total.
                ref.model.apps.find { it.packageName == value }?.let {
                    // The row is flagged before it is dropped, so any other list holding the same
                    // object sees it as removed.
                    it.removed = true
                    ref.model.apps.remove(it)
                    ref.list.adapter?.notifyDataSetChanged()
                    ref.getString11()
                }

                // notify once every selected app has been removed
                if (ref.model.apps.filter { it.selected }.all { it.removed }) {
                    ref.listener?.apply(Unit)
                }

            }

            7 -> {
                val ref = (target as ScanDoneFragment)
                // abs keeps the timer check working if the clock moves back. Example: not ready,
                // or started 1000 ms ago, replays animation "two" with a new callback for the same
                // case; the loop ends only when ready and at least 3000 ms have passed.
                if (!ref.ready || abs(System.currentTimeMillis() - ref.startTime) < 3000L) {
                    AnimationFragment.loadAnimation(ref.animation, "two", DialogCallback(ref, 7))
                } else {
                    // Only audio that is both deleted and checked counts toward the reported size;
                    // a null callback skips the calculation.
                    ref.callback?.let { callback ->
                        val size = ref
                                .model
                                .audioList
                                .filter { it.deleted && it.checked }
                                .sumOf { it.size }
                        callback.apply(NavigationUtils.formatSizeParts(2, size))
                    }
                }
            }

            8 -> {
                val ref = (target as CompressPicActivity)
                // The cast to Triple is unchecked; only the first two parts are used, joined
                // without a separator.
                val parts = (value as Triple<String, String, String>)
                ref.binding.bar.bar.text = ""
                val end = UiUtils.getString(R.string.comp_pic_compress_end_desc, parts.first + parts.second)
                val view = ref.previewPage
                view.stateText = end
                view.source = ActivityStyles.COMPRESS_PIC.key
                ref.showPage(view)
                // The state switches to done only after the preview page is shown.
                ref.currentState = ref.doneState
            }

            9 -> {
                val ref = (target as ScanFragment)
                ref.finishCallback?.apply(Unit)
            }

            10 -> {
                val ref = (target as MainActivity)
                (value as Boolean)
                // initialized only ever moves from false to true: false then true gives true,
                // while true then false stays true.
                if (!ref.initialized) {
                    ref.initialized = value
                }
            }

            else -> {
                val ref = (target as WeakReference<FragmentActivity>)
                val activity = ref.get()
                // The WeakReference itself is passed on, so ActionCallback2 can still skip its
                // work if the activity is cleared later.
                val callback = ActionCallback2(ref, 14)
                // A cleared reference sends no permission request at all.
                if (activity != null) {
                    XXPermissions.with(activity).permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                        .request(UnitPermissionCallback(activity, callback))
                }
            }
        }
    }

}
