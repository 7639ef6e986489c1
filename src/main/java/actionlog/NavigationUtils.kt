/*
 * Groups app-wide UI helpers in one object. It starts the feature screens and routes a PageEntry
 * to the screen its actionId names, first checking storage or usage access. It also wires clicks,
 * posts a delayed hint screen, shows toasts, and formats sizes and year-month dates. The screen
 * starters take nullable contexts and do nothing on null. navigateByStructure holds the activity
 * weakly and hands that reference to the permission dialogs, whose callbacks continue the flow.
 * The size helpers all build on formatSizeParts, and the top-level functions at the end forward to
 * the object.
 */
package actionlog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.callback.ActionDispatcher
import app.callback.DialogCallback
import app.callback.PermissionDispatcher
import app.callback.ResultCallback
import app.callback.ResultDispatcher
import app.clean.ActivityStyles
import app.network2.AnalyticsEvents
import app.network2.IntentExtras
import com.rallalia.babi.app.Five.WebActivity
import com.rallalia.babi.app.one.LauncherActivity
import com.rallalia.babi.app.three.anti.AntiActivity
import com.rallalia.babi.app.three.app.AppActivity
import com.rallalia.babi.app.three.audio.AudioActivity
import com.rallalia.babi.app.three.babi.BabiActivity
import com.rallalia.babi.app.three.compres_pic.CompressPicActivity
import com.rallalia.babi.app.three.large_file.LargeFileActivity
import com.rallalia.babi.app.three.lock.AlCheckPwdActivity
import com.rallalia.babi.app.three.lock.AlInitPwdActivity
import com.rallalia.babi.app.three.noti_clean.NotiCleanActivity
import com.rallalia.babi.app.three.photo.PhotoActivity
import com.rallalia.babi.app.three.video.VideoActivity
import com.clit.mana.R
import com.hjq.permissions.XXPermissions
import dialog.BaseDialogFragment
import dialog.StoragePermissionDialog
import dialog.TlTermsDialog
import dialog.UsageDialog
import callback.Callback
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import notify.trigger.PageEntry
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import com.rallalia.babi.app.Five.AuthorityActivity
import com.rallalia.babi.app.four.NtHintActivity
import com.rallalia.babi.app.two.MainActivity
import com.rallalia.babi.app.four.SuActivity

object NavigationUtils {
    /**
     * Bound to the main looper, so tasks posted by postDelayedWithActivity run on the UI thread
     * whatever thread calls it.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * A single shared formatter with the pattern year-dash-month, in the device's default time
     * zone.
     */
    @SuppressLint("SimpleDateFormat")
    val monthFormat = SimpleDateFormat("yyyy-MM")

    fun startAntiActivity(context: Context?) {
        context?.startActivity(Intent(context, AntiActivity::class.java))
    }

    fun startAppActivity(context: Context?) {
        context?.startActivity(Intent(context, AppActivity::class.java))
    }

    fun startAudioActivity(context: Context?) {
        context?.startActivity(Intent(context, AudioActivity::class.java))
    }

    /**
     * Starts from the application context, which needs FLAG_ACTIVITY_NEW_TASK. When
     * UiUtils.application is null, nothing happens, not even the analytics log.
     */
    fun startPasswordCheck(pkg: String) {
        UiUtils.application?.let { application ->
            ActionLog.logAction(AnalyticsEvents.passwordCheck)
            application.startActivity(
                Intent(application, AlCheckPwdActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra(IntentExtras.PACKAGE, pkg)
                }
            )
        }
    }

    fun startBabiActivity(context: Context?) {
        context?.startActivity(Intent(context, BabiActivity::class.java))
    }

    fun startCompressPicActivity(context: Context?) {
        context?.startActivity(Intent(context, CompressPicActivity::class.java))
    }

    /**
     * For example, a 10-digit value of 1,700,000,000 becomes 1,700,000,000,000 ms, while a
     * 13-digit millisecond value passes through unchanged.
     */
    fun formatYearMonth(time: Long): String {
        // values with at most 11 digits are taken as seconds
        val timestamp = if (time.toString().length <= 11) time * 1000 else time
        // SimpleDateFormat.format(Object) accepts the Long as epoch milliseconds.
        return monthFormat.format(timestamp)
    }

    /**
     * Slides the list up by 30% of its own height while fading to transparent over 200 ms, and
     * HideAfterAnimationListener then sets it GONE. The type value 1 in TranslateAnimation is
     * Animation.RELATIVE_TO_SELF, so the offsets are fractions of the view's size.
     */
    fun animateOutView(view: RecyclerView) {
        val animationSet = AnimationSet(view.context, null).apply {
            addAnimation(
                TranslateAnimation(
                    1,
                    0.0f,
                    1,
                    0.0f,
                    1,
                    0.0f,
                    1,
                    -0.3f
                )
            )
            addAnimation(AlphaAnimation(1.0f, 0.0f))
            setAnimationListener(HideAfterAnimationListener(view))
            duration = 200L
        }
        view.startAnimation(animationSet)
    }

    /**
     * Compares actionId with the ActivityStyles ids in order; the first match wins, and an
     * unmatched id does nothing. Each permission-gated branch either opens its screen and finishes
     * the activity, or shows a permission dialog. That dialog gets a follow-up callback carrying
     * the weak reference and a code, which continues once the user responds.
     */
    fun navigateByStructure(structure: PageEntry, activity: FragmentActivity?) {
        // The weak reference keeps the dialogs and their callbacks from holding the activity. Each
        // get() may return null, and then the start and finish calls are skipped.
        val activityRef = WeakReference(activity)
        when {
            structure.actionId == ActivityStyles.babi.id -> {
                // A collected activity counts as not granted, so the dialog is shown with a null
                // activity.
                if (activityRef.get()?.let { XXPermissions.isGranted(it, "android.permission.MANAGE_EXTERNAL_STORAGE") } == true) {
                    startBabiActivity(activityRef.get())
                    activityRef.get()?.finish()
                } else {
                    StoragePermissionDialog().display(
                        activityRef.get(),
                        DialogCallback(activityRef, 11)
                    )
                }
            }
            structure.actionId == ActivityStyles.app.id -> {
                // Usage access is checked on the application context, not the activity. This
                // branch can therefore take the granted path after the activity is gone, and then
                // it starts nothing.
                if (UiUtils.application?.let { XXPermissions.isGranted(it, "android.permission.PACKAGE_USAGE_STATS") } == true) {
                    startAppActivity(activityRef.get())
                    activityRef.get()?.finish()
                } else {
                    UsageDialog().display(
                        activityRef.get(),
                        PermissionFinishAction(0, activityRef)
                    )
                }
            }
            structure.actionId == ActivityStyles.photo.id -> {
                if (activityRef.get()?.let { XXPermissions.isGranted(it, "android.permission.MANAGE_EXTERNAL_STORAGE") } == true) {
                    startPhotoActivity(activityRef.get())
                    activityRef.get()?.finish()
                } else {
                    StoragePermissionDialog().display(
                        activityRef.get(),
                        StoragePermissionFinishAction(0, activityRef)
                    )
                }
            }
            structure.actionId == ActivityStyles.video.id -> {
                if (activityRef.get()?.let { XXPermissions.isGranted(it, "android.permission.MANAGE_EXTERNAL_STORAGE") } == true) {
                    startVideoActivity(activityRef.get())
                    activityRef.get()?.finish()
                } else {
                    StoragePermissionDialog().display(
                        activityRef.get(),
                        PermissionChainAction(0, activityRef)
                    )
                }
            }
            structure.actionId == ActivityStyles.audio.id -> {
                if (activityRef.get()?.let { XXPermissions.isGranted(it, "android.permission.MANAGE_EXTERNAL_STORAGE") } == true) {
                    startAudioActivity(activityRef.get())
                    activityRef.get()?.finish()
                } else {
                    StoragePermissionDialog().display(
                        activityRef.get(),
                        PermissionStepCallback(0, activityRef)
                    )
                }
            }
            structure.actionId == ActivityStyles.anti.id -> {
                // Until AppPrefs reports isGouTlEnabled, the terms dialog is shown instead. Usage
                // access is only checked after that.
                if (AppPrefs.isGouTlEnabled()) {
                    if (UiUtils.application?.let { XXPermissions.isGranted(it, "android.permission.PACKAGE_USAGE_STATS") } == true) {
                        startAntiActivity(activityRef.get())
                        activityRef.get()?.finish()
                    } else {
                        UsageDialog().display(
                            activityRef.get(),
                            ResultCallback(activityRef, 14)
                        )
                    }
                } else {
                    // The terms dialog uses the window_tlt layout, and its outcome goes to
                    // ResultDispatcher with code 12.
                    BaseDialogFragment.showDialog(
                        TlTermsDialog(),
                        activityRef.get(),
                        R.layout.window_tlt,
                        false,
                        false,
                        ResultDispatcher(activityRef, 12)
                    )
                }
            }
            structure.actionId == ActivityStyles.largeFile.id -> {
                if (activityRef.get()?.let { XXPermissions.isGranted(it, "android.permission.MANAGE_EXTERNAL_STORAGE") } == true) {
                    startLargeFileActivity(activityRef.get())
                    activityRef.get()?.finish()
                } else {
                    StoragePermissionDialog().display(
                        activityRef.get(),
                        ActionDispatcher(activityRef, 8)
                    )
                }
            }
            // The lock and notification-clean screens need no permission check. They start their
            // screen and then finish the activity if it is still present.
            structure.actionId == ActivityStyles.lock.id -> {
                activityRef.get()?.let { context ->
                    context.startActivity(
                        Intent(
                            context,
                            AlInitPwdActivity::class.java
                        )
                    )
                }
                activityRef.get()?.finish()
            }
            structure.actionId == ActivityStyles.compressPic.id -> {
                if (activityRef.get()?.let { XXPermissions.isGranted(it, "android.permission.MANAGE_EXTERNAL_STORAGE") } == true) {
                    startCompressPicActivity(activityRef.get())
                    activityRef.get()?.finish()
                } else {
                    StoragePermissionDialog().display(
                        activityRef.get(),
                        PermissionDispatcher(activityRef, 11)
                    )
                }
            }
            structure.actionId == ActivityStyles.notiClean.id -> {
                activityRef.get()?.let { context ->
                    context.startActivity(
                        Intent(
                            context,
                            NotiCleanActivity::class.java
                        )
                    )
                }
                activityRef.get()?.finish()
            }
        }
    }

    fun startPhotoActivity(context: Context?) {
        context?.startActivity(Intent(context, PhotoActivity::class.java))
    }

    /**
     * True when the model contains "MI 2" (case-sensitive) or the manufacturer equals "xiaomi"
     * ignoring case. Any exception while reading Build gives false.
     */
    val isXiaomiDevice: Boolean
        get() = try {
            if (!Build.MODEL.contains("MI 2", false)) {
                Build.MANUFACTURER.equals("xiaomi", true)
            } else {
                true
            }
        } catch (error: Exception) {
            false
        }

    fun startLargeFileActivity(context: Context?) {
        context?.startActivity(Intent(context, LargeFileActivity::class.java))
    }

    /**
     * Every click setter below routes here, passing requestCode and the callback to
     * ThrottledClickListener.
     */
    fun setClickActionWithId(requestCode: Int, obj: View, actionCallback: Callback<Unit>) {
        obj.setOnClickListener(ThrottledClickListener(requestCode, actionCallback))
    }

    /**
     * Uses the same default code 599 as View.click.
     */
    fun setClickAction(view: View, actionCallback: Callback<Unit>) {
        setClickActionWithId(599, view, actionCallback)
    }

    fun setClickAction(requestCode: Int, view: View, actionCallback: Callback<Unit>) {
        setClickActionWithId(requestCode, view, actionCallback)
    }

    fun setClickListener(requestCode: Int, view: View, actionCallback: Callback<Unit>) {
        setClickActionWithId(requestCode, view, actionCallback)
    }

    /**
     * The static hintTitle is set just before the start, so NtHintActivity can read it, and null
     * becomes an empty string. After the 300 ms delay, nothing happens if the activity has been
     * collected.
     */
    fun postDelayedWithActivity(activity: AppCompatActivity?, packageName: String?) {
        val activityRef = WeakReference(activity)
        mainHandler.postDelayed(
            {
                activityRef.get()?.let { act ->
                    NtHintActivity.hintTitle = packageName ?: ""
                    act.startActivity(Intent(act, NtHintActivity::class.java))
                }
            },
            300L
        )
    }

    /** Shows the hint overlay (NtHintActivity) with this text over the activity. */
    fun showMessage(activity: AppCompatActivity?, text: String?) {
        postDelayedWithActivity(activity, text)
    }

    fun navigateHome(context: Context?) {
        context?.startActivity(Intent(context, MainActivity::class.java))
    }

    /**
     * Same as navigateHome.
     */
    fun navigate(context: Context?) {
        navigateHome(context)
    }

    /**
     * Opens WebActivity with key as its "key" extra.
     */
    fun navigate(key: Int, context: FragmentActivity?) {
        startWebActivity(key, context)
    }

    /**
     * These three open the Babi screen directly, without checking storage access.
     */
    fun openExternalStoragePage(context: Context?) = startBabiActivity(context)

    fun openExternalStorageFlowPage(context: Context?) = startBabiActivity(context)

    fun openExternalStorageSettingsPage(context: Context?) = startBabiActivity(context)

    /**
     * These two open the App screen directly, without checking usage access.
     */
    fun openUsageStatsPage(context: Context?) = startAppActivity(context)

    fun openUsageAccessPage(context: Context?) = startAppActivity(context)

    fun openPermissionRequestPage(context: Context?) {
        context?.startActivity(Intent(context, AuthorityActivity::class.java))
    }

    fun openSuPage(context: Context?) {
        context?.startActivity(Intent(context, SuActivity::class.java))
    }

    /**
     * setPackage limits the intent to this app's package, and NEW_TASK lets a non-activity context
     * start it. packageName and toStructureAction travel as extras under the IntentExtras keys.
     */
    fun startLauncher(context: Context?, packageName: String?, toStructureAction: String) {
        context?.startActivity(
            Intent(context, LauncherActivity::class.java).apply {
                setPackage(UiUtils.application?.packageName)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(IntentExtras.PACKAGE, packageName)
                putExtra(IntentExtras.STRUCTURE_ACTION, toStructureAction)
            }
        )
    }

    /**
     * Picks the unit from the byte count: above 1 GiB gives GB, above 1 MiB gives MB, otherwise
     * KB. So exactly 1,048,576 bytes shows as 1024 KB, and a negative size lands in KB. The third
     * element is always empty. For example, 1,572,864 bytes with precision 2 format as "1.50" and
     * return ("1.5", "MB", "").
     */
    fun formatSizeParts(precision: Int, fileSize: Long): Triple<String, String, String> {
        if (fileSize == 0L) {
            return Triple("0", "KB", "")
        }

        // Any precision other than 1 gives two decimals.
        var formatString = "%.2f"
        if (precision == 1) {
            formatString = "%.1f"
        }

        val volumeText = when {
            fileSize > 1073741824L -> {
                String.format(formatString, fileSize / 1.07374182E9f)
            }
            fileSize > 1048576L -> {
                String.format(formatString, fileSize / 1048576.0f)
            }
            else -> {
                String.format(formatString, fileSize / 1024.0f)
            }
        }.let { rawValue ->
            // drop a trailing ".0" or a single trailing zero
            if (rawValue.split('.').size > 1) {
                // With two decimals, "1.50" becomes "1.5" and "2.00" becomes "2.0", since only one
                // character is removed. With one decimal, "2.0" becomes "2".
                if (rawValue.endsWith(".0")) {
                    rawValue.split('.')[0]
                } else if (rawValue.isNotEmpty() && rawValue.last() == '0') {
                    rawValue.substring(0, rawValue.length - 1)
                } else {
                    rawValue
                }
            } else {
                rawValue
            }
        }

        // The thresholds repeat those above, so the unit always matches the divisor used for
        // volumeText.
        return when {
            fileSize > 1073741824L -> {
                Triple(volumeText, "GB", "")
            }
            fileSize > 1048576L -> {
                Triple(volumeText, "MB", "")
            }
            else -> {
                Triple(volumeText, "KB", "")
            }
        }
    }

    /**
     * For example, precision 1 and 1,572,864 bytes give "1.5MB", with no space between number and
     * unit.
     */
    fun formatSizeText(precision: Int, fileSize: Long): String {
        val result = formatSizeParts(precision, fileSize)
        return "${result.first}${result.second}"
    }

    /** The size with its unit at half size, e.g. "1.5" and a small "MB". */
    fun getSizeTextWithSpan(precision: Int, fileSize: Long): CharSequence {
        val parts = formatSizeParts(precision, fileSize)
        // The span starts where the number ends and runs to the end of the text. The empty third
        // part is not used.
        return SpannableString(parts.first + parts.second).apply {
            setSpan(
                RelativeSizeSpan(0.5f),
                parts.first.length,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Both toasts use the application context. The resource version shows briefly, while the
     * string version uses LENGTH_LONG.
     */
    fun showToastResId(resId: Int) {
        Toast.makeText(UiUtils.application, UiUtils.getString(resId), Toast.LENGTH_SHORT).show()
    }

    fun showToast(message: String?) {
        Toast.makeText(UiUtils.application, message, Toast.LENGTH_LONG).show()
    }

    fun startVideoActivity(context: Context?) {
        context?.startActivity(Intent(context, VideoActivity::class.java))
    }

    fun startWebActivity(key: Int, context: FragmentActivity?) {
        // A null context returns before any intent is built.
        val intent = context?.let { Intent(context, WebActivity::class.java) } ?: return
        intent.putExtra("key", key)
        context.startActivity(intent)
    }
}

/**
 * These top-level wrappers delegate to NavigationUtils, so callers can use them without naming the
 * object.
 */
fun formatSizeText(precision: Int, fileSize: Long): String = NavigationUtils.formatSizeText(precision, fileSize)

fun formatSizeParts(precision: Int, fileSize: Long): Triple<String, String, String> =
    NavigationUtils.formatSizeParts(precision, fileSize)

fun formatYearMonth(time: Long): String = NavigationUtils.formatYearMonth(time)

/** A throttled click (599 ms) that hands Unit to the callback. */
fun View.click(actionCallback: Callback<Unit>) = NavigationUtils.setClickActionWithId(599, this, actionCallback)

fun clickWithCode(requestCode: Int, view: View, actionCallback: Callback<Unit>) =
    NavigationUtils.setClickActionWithId(requestCode, view, actionCallback)
