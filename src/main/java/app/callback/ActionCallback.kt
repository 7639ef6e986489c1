/*
 * Routes one callback interface to many unrelated screen actions, choosing the action by the
 * integer `kind` fixed at construction. `apply` casts `target` and `arg` to the types that kind
 * expects, so a caller must pair them correctly or get a ClassCastException. Kinds 7 and 8 re-arm
 * themselves: each finished animation registers a fresh instance with the same kind and target,
 * looping until a flag on the fragment lets the flow move on to ActionCallback2. Any kind outside
 * 0–13 falls into the WeakReference branch.
 */
package app.callback

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ads.AdManager
import app.ads.AdManager2
import app.applock.ui.AppUsageMonitor
import app.clean.ActivityStyles
import app.compresspic.ScanCompressFragment
import app.compresspic.ScanFragment
import app.compresspic.StringKeys
import app.largefile.LargeFileFragment
import app.network2.AnalyticsEvents
import app.network2.EncodedStringTableE
import app.network2.EncodedStringTableJ
import app.network2.EventNames
import app.three.BabiBaseActivity
import app.three.AnimationFragment
import actionlog.ActionLog
import actionlog.AppPrefs
import actionlog.LanguageHolder
import actionlog.NavigationUtils
import actionlog.UiUtils
import com.rallalia.babi.app.Five.AboutActivity
import com.rallalia.babi.app.Five.AuthorityActivity
import com.rallalia.babi.app.four.LangActivity
import com.rallalia.babi.app.three.anti.AntiActivity
import com.rallalia.babi.app.three.lock.AlInitPwdActivity
import com.rallalia.babi.app.three.photo.PhotoActivity
import com.clit.mana.R
import com.hjq.permissions.XXPermissions
import dialog.NotificationDialog
import dialog.TlTermsDialog
import callback.Callback
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.math.abs
import kotlin.system.exitProcess
import noti.clean.ListEvents
import noti.clean.NotiCleanFragment

/**
 * Each instance binds one target to one handler; `kind` never changes, so the same object always
 * performs the same action.
 */
class ActionCallback(
    val target: Any,
    val kind: Int
) : Callback<Any> {
    /**
     * `arg` is Unit for most kinds, Boolean for 5 and 6, and a Triple for 13.
     */
    override fun apply(arg: Any) {
        when (kind) {

            0 -> {
                val it = target as AboutActivity
                val unit = arg as Unit
                // Delegates to NavigationUtils with code 1 and the About activity as the source.
                NavigationUtils.navigate(1, it)
            }

            1 -> {
                val self = target as AuthorityActivity
                val unit = arg as Unit
                val ctx = UiUtils.application
                // A null application context counts as not granted, so the row stays visible.
                val l = ctx != null && XXPermissions.isGranted(ctx, "android.permission.PACKAGE_USAGE_STATS")
                // the usage-access row is only shown while the permission is missing
                self.binding.autRlUsage.visibility = if (l) View.GONE else View.VISIBLE
                // The event is logged only when the permission is held.
                if (l) ActionLog.logAction(EncodedStringTableE.text16)
            }

            2 -> {
                val self = target as LangActivity
                val ignored = arg as Unit
                val s = self.selectedLang
                val a = s.languageCode
                val m = s.countryCode
                // `commit` writes synchronously, so both values are on disk before `exitProcess`
                // below kills the process.
                AppPrefs.prefs.edit().putString("sp_cur_lang", a).commit()
                AppPrefs.prefs.edit().putString("sp_cur_lang_country", m).commit()
                val appContext = LanguageHolder.appContext
                if (appContext != null) {
                    LanguageHolder.appContext = appContext
                    val resources = appContext.getResources()
                    // Reads back the values just stored, so the locale is built from the selected
                    // language and country codes.
                    val language = AppPrefs.getCurrentLanguage()
                    val area = AppPrefs.getCurrentCountry()
                    val locale = Locale(language, area)
                    Locale.setDefault(locale)
                    val configuration = Configuration()
                    configuration.locale = locale
                    resources.updateConfiguration(configuration, resources.getDisplayMetrics())
                    appContext.createConfigurationContext(configuration)
                }
                // restart the app so the new locale is applied everywhere
                val launch = self.packageManager.getLaunchIntentForPackage(self.packageName)
                if (launch != null) {
                    // NEW_TASK with CLEAR_TASK starts the launcher activity in a fresh task with
                    // the old activities removed; with no launch intent the app only finishes and
                    // exits.
                    launch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    launch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    self.startActivity(launch)
                }
                self.finish()
                // Ending the process discards every object created under the old locale.
                exitProcess(0)
            }
            3 -> {
                val self = target as NotificationDialog
                val unit = arg as Unit
                self.dismissSafely()
            }
            4 -> {
                val self = target as TlTermsDialog
                val unit = arg as Unit
                // Stores 1 under the key named by resource gou_tl; `apply` writes asynchronously.
                AppPrefs.prefs.edit().putInt(UiUtils.getFormattedString(R.string.gou_tl), 1).apply()
                ActionLog.logAction(EncodedStringTableE.text2, Pair(EncodedStringTableJ.text13, "1"))
                // The listener gets true before the dialog closes; a null listener is skipped.
                self.onResult?.apply(true)
                self.dismissSafely()
            }
            5 -> {
                val self = target as BabiBaseActivity
                val b = arg as Boolean
                if (b) AdManager2.scanCount
                // The activity finishes whether `b` is true or false.
                self.finish()
            }
            6 -> {
                val self = target as AntiActivity
                val b = arg as Boolean
                // Finishes regardless of the Boolean passed in.
                self.finish()
            }
            7 -> {
                val self = target as ScanCompressFragment
                val ignored = arg as Unit
                // Replays animation "seven" until the compression has reported done.
                if (!self.done) {
                    // The new instance has kind 7, so the check above runs again when this
                    // playback ends.
                    AnimationFragment.loadAnimation(self.animationView, "seven", ActionCallback(self, 7))
                } else {
                    ActionLog.logAction(EventNames.rewardAdClick, Pair(EncodedStringTableJ.text13, ActivityStyles.entryL.actionId))
                    // The rewarded-ad result is handled by ActionCallback2 with kind 8, not by
                    // this class.
                    AdManager.showRewardedAd("34", self.getActivity(), ActionCallback2(self, 8))
                }
            }


            8 -> {
                val self = target as ScanFragment
                val it = arg as Unit
                // Replays while data is still loading or at most 4000 ms have passed; `abs` keeps
                // a backwards clock jump from ending the wait. Example: data loaded and 3500 ms
                // elapsed replays "one"; the first check after 4000 ms moves on.
                if (!self.dataLoaded || abs(System.currentTimeMillis() - self.startTime) <= 4000L) {
                    AnimationFragment.loadAnimation(self.animationView, "one", ActionCallback(self, 8))
                } else {
                    ActionLog.logAction(EventNames.scanDoneClick, Pair(EncodedStringTableJ.text13, ActivityStyles.entryL.actionId))
                    self.orderText.setVisibility(View.GONE)
                    ActionLog.logAction(StringKeys.key3)
                    ActionLog.logAction(EventNames.resultShown, Pair(EncodedStringTableJ.text13, ActivityStyles.entryL.actionId))
                    // The final animation hands off to ActionCallback2 kind 9.
                    AnimationFragment.loadAnimation(self.animationView, "six", ActionCallback2(self, 9))
                }
            }


            9 -> {
                val self = target as LargeFileFragment
                val ignored = arg as Unit
                // Opens the filter panel in mode 2 with the time options list.
                self.showFilterPanel(2, self.timeOptions)
            }
            10 -> {
                val self = target as AlInitPwdActivity
                val ignored = arg as Unit
                // Skipped once initialized or when the buffer is empty, so `removeLast` never runs
                // on an empty list.
                if (!self.initialized && !self.confirmPwdBuffer.isEmpty()) {
                    val buf = self.confirmPwdBuffer
                    // drop the last entered digit and refresh the dots
                    buf.removeLast()

                    // Dot n is filled when at least n digits remain. Example: 3 digits before
                    // removal leave 2, so dots 1–2 are filled and 3–4 are white.
                    UiUtils.setBackgroundRes(
                        if (buf.size >= 1) R.drawable.shap_sel_dot else R.drawable.shap_white_dot,
                        self.binding.keyHint1
                    )
                    UiUtils.setBackgroundRes(
                        if (buf.size >= 2) R.drawable.shap_sel_dot else R.drawable.shap_white_dot,
                        self.binding.keyHint2
                    )
                    UiUtils.setBackgroundRes(
                        if (buf.size >= 3) R.drawable.shap_sel_dot else R.drawable.shap_white_dot,
                        self.binding.keyHint3
                    )
                    UiUtils.setBackgroundRes(
                        if (buf.size >= 4) R.drawable.shap_sel_dot else R.drawable.shap_white_dot,
                        self.binding.keyHint4
                    )
                }

            }
            11 -> {
                // Here the target is the overlay view itself.
                val view = target as View
                val ignored = arg as Unit
                ActionLog.logAction(
                    AnalyticsEvents.overlayAction,
                    Pair(EncodedStringTableJ.text13, "3")
                )
                // The overlay is removed before the package is reported.
                AppUsageMonitor.removeOverlay(view)
                AppUsageMonitor.reportPackage(ActivityStyles.entryB.actionId)
            }
            12 -> {
                val self = target as NotiCleanFragment
                val unit = arg as Unit
                ActionLog.logAction(ListEvents.cleanClick)
                // With no clean callback set, only the click is logged.
                self.cleanCallback?.apply(Unit)
            }


            13 -> {
                val self = target as PhotoActivity
                // The Triple is passed unchanged to the ad result handler.
                val tag = arg as Triple<*, *, *>
                ActionLog.logAction(
                    EventNames.photoAdClick,
                    Pair(EncodedStringTableJ.text13, ActivityStyles.entryG.actionId)
                )
                AdManager.showRewardedAd(
                    "13",
                    self, app.telratia.ActionCallback(
                        1,
                        self,
                        tag
                    )
                )
            }
            else -> {
                // `get()` returns null once the referent is collected; the finish call below is
                // then skipped by the safe call.
                val self = target as WeakReference<*>
                val ignored = arg as Unit
                // Storage access was granted from the audio row: the audio screen opens.
                NavigationUtils.startAudioActivity(self.get() as Context?)
                (self.get() as FragmentActivity?)?.finish()
            }

        }
    }
}
