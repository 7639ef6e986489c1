/*
 * Turns one callback value into one of several screen actions, picked by kind: 0 through 12 each
 * expect a specific target type, and any other kind treats the target as a WeakReference<Context>.
 * Both casts happen only when apply runs, so a kind paired with the wrong target or value type
 * fails there with ClassCastException. Several branches continue asynchronously. They hand a
 * follow-up handler built from the same target to a permission request, rewarded ad, animation
 * loader or dialog, which calls back later. Kind 7 passes a fresh ActionHandler of kind 7, so it
 * runs again after each animation load until the fragment reports scanFinished.
 */
package app.callback

import actionlog.ActionLog
import actionlog.NavigationUtils
import actionlog.PermissionResultCallback
import actionlog.SimplePermissionCallback
import actionlog.UiUtils
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.rallalia.babi.app.Five.AuthorityActivity
import com.rallalia.babi.app.one.RoundLauncherActivity
import com.rallalia.babi.app.three.anti.AntiActivity
import com.rallalia.babi.app.three.app.AppActivity
import com.rallalia.babi.app.three.lock.AlEditPwdActivity
import com.rallalia.babi.app.three.lock.AlSetActivity
import com.rallalia.babi.app.three.noti_clean.NotiCleanActivity
import com.clit.mana.R
import com.hjq.permissions.XXPermissions
import app.ads.AdManager
import app.clean.ActivityStyles
import callback.Callback
import app.gallery.AlbumFragment
import app.largefile.LargeFileFragment
import app.list.SwitchCallback
import app.network2.AnalyticsEvents
import app.network2.EncodedStringTableJ
import app.network2.EncodedStringTableE
import app.network2.EventNames
import app.callback.SimpleHandler
import app.scan.ScanFragment
import app.three.AnimationFragment
import dialog.DeleteItemWindow
import dialog.ExitWindow
import dialog.PermissionGuideWindow
import dialog.TlIntroDialog
import java.lang.ref.WeakReference

// Runs the action selected by kind on the given target.
class ActionHandler(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Callback<Any> {

    /**
     * Each branch casts value to the type its caller delivers (Boolean, Unit or Triple). The
     * target is cast first, so a mismatch throws before any logging or UI work.
     */
    override fun apply(value: Any) {
        when (kind) {

            0 -> {
                val activity = target as AuthorityActivity
                val granted = value as Boolean

                val resultHandler = ResultHandler(activity, 0)
                val action = SimpleHandler(1)
                // The permission result goes through PermissionResultCallback, then to
                // ResultHandler kind 0 with SimpleHandler(1).
                XXPermissions.with(activity)
                    .permission("android.permission.POST_NOTIFICATIONS")
                    .request(
                        PermissionResultCallback(
                            activity,
                            action,
                            resultHandler
                        )
                    )
            }

            // Kind 1 logs the guide window's event with the value "2", then asks for usage-stats
            // access through SimplePermissionCallback and ResultHandler kind 1.
            1 -> {
                val window = target as PermissionGuideWindow
                val unit = value as Unit

                ActionLog.logAction(AnalyticsEvents.eventKey, Pair(EncodedStringTableJ.text13, "2"))

                // The window holds its activity weakly; if it is gone, the request is skipped, but
                // the event above has already been logged.
                val activity = window.activityRef?.get() as FragmentActivity?
                val resultHandler = ResultHandler(window, 1)
                if (activity != null) {
                    XXPermissions.with(activity)
                        .permission("android.permission.PACKAGE_USAGE_STATS")
                        .request(SimplePermissionCallback(activity, resultHandler))
                }
            }

            // Kind 2 reports false to the exit window's listener, if one is set, before dismissing
            // the window; kind 3 below does the same with true after logging.
            2 -> {
                val window = target as ExitWindow
                val unit = value as Unit

                window.onResult?.apply(false)
                window.dismissSafely()
            }

            3 -> {
                val dialog = target as TlIntroDialog
                val unit = value as Unit

                ActionLog.logAction(EncodedStringTableE.text12)
                dialog.onResult?.apply(true)
                dialog.dismissSafely()
            }

            // Kind 4 forces the launcher to a finished state in order: flags first, then the bar
            // at 100, then navigation, so code reading progressDone or adLoaded after leaving sees
            // the completed values.
            4 -> {
                val activity = target as RoundLauncherActivity
                val done = value as Boolean

                activity.progressDone = true
                activity.adLoaded = false
                activity.progress = 100
                activity.binding.pro.setProgress(100)
                activity.navigateToMain()
            }

            5 -> {
                val activity = target as AntiActivity
                val result = value as Boolean

                // The rewarded ad call is given BackClickAction kind 4 on the same activity as its
                // callback.
                AdManager.showRewardedAd("23", activity, BackClickAction(activity, 4))
            }

            6 -> {
                val activity = target as AppActivity
                // The Triple describing the toggled item is passed unchanged to SwitchCallback,
                // which the ad call receives.
                val switchItem = value as Triple<*, *, *>

                ActionLog.logAction(
                    EventNames.eventName,
                    Pair(EncodedStringTableJ.text13, ActivityStyles.APP.value)
                )

                AdManager.showRewardedAd(
                    "19",
                    activity,
                    SwitchCallback(activity, switchItem)
                )
            }

            7 -> {
                val fragment = target as ScanFragment
                val res = value as Unit

                // Once scanFinished is true this branch does nothing, which ends the chain of
                // animation reloads.
                if (!fragment.scanFinished) {
                    AnimationFragment.loadAnimation(
                        fragment.animation,
                        "three",
                        ActionHandler(fragment, 7)
                    )
                }
            }

            8 -> {
                val fragment = target as LargeFileFragment
                val res = value as Unit

                ActionLog.logAction(EventNames.eventFilterOpen)

                // count is set before show so the window opens with the current selection size;
                // the window is given ActionCallback2 kind 10 as its callback.
                DeleteItemWindow().apply {
                    count = fragment.selectedCount
                    show(fragment.activity, ActionCallback2(fragment, 10))
                }
            }

            9 -> {
                val activity = target as AlEditPwdActivity
                val res = value as Unit

                // Only when changed is false. Dot n is filled when the list holds at least n entries;
                // for example, 2 entries fill keyHint1 and keyHint2 and leave 3 and 4 white. An
                // empty list leaves the dots untouched.
                if (!activity.changed) {
                    val list = activity.newPwdBuffer
                    if (list.isNotEmpty()) {
                        // The newest entry is dropped before the dots are recomputed, so a buffer
                        // of 3 becomes 2 and keyHint3 turns white.
                        list.removeLast()
                        UiUtils.setBackgroundRes(
                            if (list.size >= 1) R.drawable.shap_sel_dot else R.drawable.shap_white_dot,
                            activity.binding.keyHint1
                        )
                        UiUtils.setBackgroundRes(
                            if (list.size >= 2) R.drawable.shap_sel_dot else R.drawable.shap_white_dot,
                            activity.binding.keyHint2
                        )
                        UiUtils.setBackgroundRes(
                            if (list.size >= 3) R.drawable.shap_sel_dot else R.drawable.shap_white_dot,
                            activity.binding.keyHint3
                        )
                        UiUtils.setBackgroundRes(
                            if (list.size >= 4) R.drawable.shap_sel_dot else R.drawable.shap_white_dot,
                            activity.binding.keyHint4
                        )
                    }
                }
            }

            10 -> {
                val activity = target as AlSetActivity
                val res = value as Unit

                // Kind 10 opens the password editor on top of AlSetActivity, which is not finished
                // here.
                activity.startActivity(Intent(activity, AlEditPwdActivity::class.java))
            }

            11 -> {
                val activity = target as NotiCleanActivity
                val res = value as Unit

                // Kind 11 clears the bar title, then fills scanPage's source and status text
                // before prepareFragment, so the page is shown already configured.
                activity.binding.bar.bar.setText("")

                val source = ActivityStyles.NOTI_CLEAN.value
                val page = activity.scanPage
                page.source = source
                page.stateText = UiUtils.getFormattedString(R.string.c_c)
                activity.prepareFragment(page)
                // The mode is set after the result page is shown; back then goes through the ad.
                activity.currentMode = activity.modeAd
            }

            12 -> {
                val fragment = target as AlbumFragment
                val ok = value as Boolean

                ActionLog.logAction(EventNames.albumEvent)
                // Kind 12 logs first, then signals the album fragment's listener, if any, with
                // Unit.
                fragment.onResult?.apply(Unit)
            }

            else -> {
                // Every kind outside 0 to 12 lands here; the Context type argument is not checked
                // at runtime, only the WeakReference itself.
                @Suppress("UNCHECKED_CAST")
                val weakRef = target as WeakReference<Context>
                val res = value as Unit

                // get() is read twice: the large-file screen is launched before the current
                // activity finishes, and the finish call is skipped if the reference has been
                // cleared.
                NavigationUtils.startLargeFileActivity(weakRef.get())
                (weakRef.get() as FragmentActivity?)?.finish()
            }
        }
    }
}
