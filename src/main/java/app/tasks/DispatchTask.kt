/*
 * A Runnable that performs one deferred action on target, chosen by kind, so that different work
 * can be posted through a single task type. Most kinds cast target to a library type and pass it
 * to a static method. Kind 5 drives password entry on AlInitPwdActivity. Kind 0, kind 2 and any
 * unlisted number flush an ImpressionTracker. Every branch casts target, so a target of the wrong
 * type for its kind throws ClassCastException when the task runs, on whatever thread runs it.
 */
package app.tasks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.airbnb.lottie.utils.Utils
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.impl.communicator.MessagingServiceImpl
import com.rallalia.babi.app.three.lock.AlInitPwdActivity
import com.rallalia.babi.app.three.lock.AlListActivity
import com.clit.mana.R
import com.facebook.appevents.UserDataStore
import com.facebook.internal.FileLruCache
import com.inmobi.media.d6_2
import com.inmobi.media.e9_2
import com.inmobi.media.j9_2
import com.inmobi.media.w7_2
import com.ironsource.environment.thread.IronSourceThreadManager
import com.ironsource.fe_2
import com.ironsource.y9_2
import com.unity3d.services.banners.view.ScarBannerContainer
import com.vungle.ads.x_2
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.zip.ZipInputStream
import actionlog.ActionLog
import actionlog.AppPrefs
import actionlog.NavigationUtils
import actionlog.UiUtils
import app.network2.AnalyticsEvents
import impression.ImpressionTracker

// Runs one of several deferred actions on its target; kind selects the action
class DispatchTask(
    val target: Any,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            // Lottie's close-the-zip-stream lambda (R8's LottieCompositionFactory.i), by its public name.
            1 -> Utils.closeQuietly(target as ZipInputStream)

            // Kinds 3 to 17, except 5, only forward the cast target. The cast is what ties each
            // kind to its target type.
            3 -> MessagingServiceImpl.b(target as AppLovinCommunicatorMessage)

            4 -> com.applovin.impl.sdk.k_2.n(target as com.applovin.impl.sdk.k_2)

            5 -> {
                // The activity's confirmPwdBuffer holds the digits just entered. The branch reads
                // it before deciding whether to check it against a saved password or treat it as a
                // first entry.
                val activity = target as AlInitPwdActivity
                val alRecord = AppPrefs.alRecordCached
                val enteredPwd = activity.confirmPwdBuffer
                // Verify against the saved password, or keep the first entry and ask for confirmation
                if (alRecord != null && AppPrefs.currentAlRecord!!.label.isNotEmpty()) {
                    // Digits are joined with no separator. For example, entries 1, 2, 3 and 4
                    // compare as "1234" against the saved label.
                    val enteredString = enteredPwd.joinToString("")
                    if (enteredString == AppPrefs.currentAlRecord!!.label) {
                        // initialized is cleared on every outcome of this branch: match, mismatch
                        // and first entry.
                        activity.initialized = false
                        // On a match, the list screen is started before this activity finishes, so
                        // the list takes the place of the password screen.
                        activity.startActivity(Intent(activity, AlListActivity::class.java))
                        activity.finish()
                    } else {
                        activity.initialized = false
                        // A wrong entry only shows a toast, and the activity stays open.
                        NavigationUtils.showToastResId(R.string.w_al_check_pwd_wrong)
                    }
                } else {
                    // The digits are copied into firstPwdBuffer before confirmPwdBuffer is
                    // cleared. enteredPwd is that same list object, so clearing it first would
                    // leave nothing to copy.
                    activity.firstPwdBuffer.clear()
                    activity.firstPwdBuffer.addAll(enteredPwd)

                    activity.binding.keyHintDesc.text = UiUtils.getFormattedString(R.string.al_key_input_hint_confirm)
                    // The confirm buffer is emptied and all four hint dots are reset to white, so
                    // the confirmation entry starts from blank.
                    enteredPwd.clear()
                    UiUtils.setBackgroundRes(R.drawable.shap_white_dot, activity.binding.keyHint1)
                    UiUtils.setBackgroundRes(R.drawable.shap_white_dot, activity.binding.keyHint2)
                    UiUtils.setBackgroundRes(R.drawable.shap_white_dot, activity.binding.keyHint3)
                    UiUtils.setBackgroundRes(R.drawable.shap_white_dot, activity.binding.keyHint4)
                    activity.initialized = false
                    // This event is logged only on the first-entry path, not on a match or a
                    // mismatch.
                    ActionLog.logAction(AnalyticsEvents.keyInputConfirm)
                }
            }

            6 -> UserDataStore.b(target as Bundle)

            7 -> FileLruCache.b(target as Array<File>)

            8 -> com.inmobi.ads.controllers.b_2.a(target as com.inmobi.ads.controllers.b_2)

            9 -> d6_2.e(target as d6_2)

            10 -> e9_2.z(target as e9_2)

            11 -> j9_2.b(target as j9_2)

            12 -> w7_2.d(target as w7_2)

            // The latch is handed over unchanged. This task neither counts it down nor waits on
            // it.
            13 -> IronSourceThreadManager.c(target as CountDownLatch)

            14 -> y9_2.b(target as fe_2)

            15 -> ScarBannerContainer.a(target as ScarBannerContainer)

            16 -> x_2.a.g(target as x_2)

            17 -> com.vungle.ads.internal.presenter.e_2.g(target as com.vungle.ads.internal.presenter.e_2)

            else -> {
                // This branch is reached for kinds 0 and 2 and for every unlisted number, so any
                // of those kinds with a non-ImpressionTracker target throws ClassCastException.
                val tracker = target as ImpressionTracker
                // The session's tracker is flushed first, and only then is tracking set to false.
                tracker.session.tracker.flush()
                tracker.tracking = false
            }
        }
    }
}
