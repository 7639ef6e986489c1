/*
 * Routes one callback call to one of many screen behaviours, picked by the integer kind given at
 * construction. For each kind, owner is cast to the screen type that branch expects and arg to its
 * payload type, so a mismatched pair fails with ClassCastException. Kinds 0 to 4 and 6 to 11 have
 * their own branches. Any other kind, including 12, falls to the video scan branch. The two
 * animation branches pass loadAnimation a new ActionCallback4 whose kind lands on the same branch,
 * so the elapsed-time check runs again when that callback is invoked.
 */
package app.callback

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.ads.AdManager
import app.three.AnimationFragment.Companion.loadAnimation
import app.list.AnimationStep
import app.network2.AuthorityEvents
import app.network2.EventNames
import app.network2.EventParams
import app.scan.ActionCallback
import app.track.TrackStyle
import app.video.ScanFragment as VideoScanFragment
import actionlog.ActionLog
import actionlog.AppPrefs
import actionlog.NavigationUtils
import actionlog.PageIntCallback
import actionlog.UiUtils
import com.rallalia.babi.app.Five.AboutActivity
import com.rallalia.babi.app.Five.AuthorityActivity
import com.rallalia.babi.app.four.SuActivity
import com.rallalia.babi.app.one.LauncherActivity
import com.rallalia.babi.app.three.compres_pic.CompressPicActivity
import com.rallalia.babi.app.three.large_file.LargeFileActivity
import com.rallalia.babi.app.three.lock.AlCheckPwdActivity
import com.rallalia.babi.app.three.lock.AlListActivity
import com.rallalia.babi.app.three.lock.AlSetActivity
import com.clit.mana.R
import com.hjq.permissions.XXPermissions
import callback.Callback
import config.DebugFlags
import dialog.DeleteConfirmDialog
import dialog.DeleteSuccessDialog
import dialog.DeleteWindow
import noti.clean.SettingsStep
import java.io.File

// Dispatches to one of several screen actions, selected by kind; owner is the screen the action belongs to.
class ActionCallback4(
    private val owner: Any,
    private val kind: Int,
) : Callback<Any?> {
    /**
     * The arg casts such as arg as Unit are never read afterwards; they only enforce that the
     * caller passed the expected payload type.
     */
    override fun apply(arg: Any?) {
        when (kind) {
            0 -> {
                val s = owner as AuthorityActivity
                val o = arg as Unit
                ActionLog.logAction(AuthorityEvents.NOTIFICATION_ACCESS_CLICK)
                val c = ResultDispatcher(s, 0)
                val e = SimpleHandler(1)

                // If notification listener access is already granted, the dispatcher gets 0 at
                // once. Otherwise the permission page is opened with the SimpleHandler wrapped as
                // its result callback, and the dispatcher gets 1 right after the launch, not after
                // the user returns.
                if (XXPermissions.isGranted(s, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) {
                    c.apply(0)
                } else {
                    XXPermissions.startPermissionActivity(
                        s, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE",
                        PageIntCallback(e)
                    )
                    c.apply(1)
                }
            }

            1 -> {
                val s = owner as SuActivity
                val o = arg as Unit
                s.startActivity(Intent(s, AboutActivity::class.java))
            }

            2 -> {
                val s = owner as DeleteWindow
                val o = arg as Unit
                s.dismissSafely()
            }

            3 -> {
                val s = owner as DeleteConfirmDialog
                val o = arg as Boolean
                // runCatching catches any failure here, such as a null path reaching File. The
                // success dialog is then not shown.
                val result = runCatching {
                    val file = File(s.model?.path)
                    if (file.exists()) {
                        if (DebugFlags.DEBUG_SUB > 0) {
                            file.delete()
                        }
                    }
                }
                // On failure the method returns before building the success dialog; a missing file
                // still counts as success because exists() just skips deletion.
                if (result.isFailure) return
                val w = DeleteSuccessDialog().apply {
                    model = s.model
                }
                // The activity comes from a weak reference and may be null. The success dialog's
                // callback is ResultCallback kind 3, which reports true through this confirm
                // dialog's onResult.
                w.showDialog(
                    s.activityRef?.get() as FragmentActivity?,
                    R.layout.window_tl_del_suc,
                    callback = ResultCallback(s, 3)
                )
            }

            4 -> {
                val s = owner as LauncherActivity
                val o = arg as Unit

                // Flips the stored flag between 1 and 0 under the key read from R.string.gou and
                // swaps the image to match; navigation continues whichever way it flipped.
                if (AppPrefs.isGouEnabled()) {
                    AppPrefs.sp.edit().putInt(UiUtils.getString(R.string.gou), 0).apply()
                    UiUtils.setImage(s.b.gou, R.drawable.album_un_sel)
                } else {
                    AppPrefs.sp.edit().putInt(UiUtils.getString(R.string.gou), 1).apply()
                    UiUtils.setImage(s.b.gou, R.drawable.gou)
                }
                s.navigateNext()
            }

            6 -> {
                val s = owner as AnimationStep
                val o = arg as Unit
                // Exit is allowed only once loading is done and more than 4000 ms separate now
                // from startTime; abs makes a startTime in the future count by distance too.
                // Example: startTime 10,000 and now 13,500 gives 3,500, so the animation is
                // replayed instead.
                if (s.loaded && Math.abs(System.currentTimeMillis() - s.startTime) > 4000L) {
                    ActionLog.logAction(EventNames.SCAN_EXIT_CLICK, EventParams.TYPE to TrackStyle.LIST.trackName)
                    s.callback?.apply(Unit)
                } else {
                    // The new callback has kind 6, so this same check runs again whenever
                    // loadAnimation invokes it.
                    loadAnimation(
                        s.animation, "one", ActionCallback4(
                            s, 6
                        )
                    )
                }
            }

            7 -> {
                val s = owner as CompressPicActivity
                val o = arg as Unit
                s.prepareFragment(s.progressPage)
                // The scan is over: back on the list closes the screen.
                s.currentMode = s.modeList
            }

            8 -> {
                val w = owner as LargeFileActivity
                val e = arg as Triple<String, String, String>
                ActionLog.logAction(EventNames.FILE_CLICK, EventParams.TYPE to TrackStyle.LARGE_FILE.trackName)
                // The rewarded ad receives an ActionCallback carrying the clicked file's triple,
                // so the file action is handed on through the ad call rather than run here.
                AdManager.showRewardedAd(
                    "21", w,
                    ActionCallback(
                        1, w, e
                    )
                )
            }

            9 -> {
                val s = owner as AlCheckPwdActivity
                val o = arg as Unit
                s.onBackPressed()
            }

            10 -> {
                val s = owner as AlListActivity
                val o = arg as Unit
                s.startActivity(Intent(s, AlSetActivity::class.java))
            }

            11 -> {
                val s = owner as SettingsStep
                val o = arg as Boolean
                // The Boolean result is ignored; either answer advances the step.
                s.callback?.apply(Unit)
            }

            else -> {
                val s = owner as VideoScanFragment
                val o = arg as Unit
                // Same gate as kind 6 but with an inclusive 3000 ms threshold, so exactly 3,000 ms
                // already passes.
                if (s.loaded && Math.abs(System.currentTimeMillis() - s.startTime) >= 3000L) {
                    // Only videos flagged both deleted and checked count. Example: matching sizes
                    // 100 and 250 plus an unchecked 400 give 350 to formatSizeParts.
                    s.callback?.let { callback ->
                        val total = s.model.videos.filter { it.deleted && it.checked }
                            .sumOf { it.size }
                        callback.apply(NavigationUtils.formatSizeParts(2, total))
                    }
                } else {
                    // Kind 12 has no branch of its own, so it lands back in this else branch and
                    // repeats the check.
                    loadAnimation(
                        s.animation, "two", ActionCallback4(
                            s, 12
                        )
                    )
                }
            }
        }
    }
}
