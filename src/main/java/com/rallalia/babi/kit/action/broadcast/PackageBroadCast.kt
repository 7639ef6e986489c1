/*
 * Handles package install and removal broadcasts. On an install it may first show a 320 dp overlay
 * at the bottom of the screen offering to lock the new app. That needs usage-stats and overlay
 * permissions, plus a cached lock record with a non-empty label and its sound flag set. Then, only
 * with notification permission, it posts an install or removal notification. For installs it also
 * schedules deleteAndInitiateLock two minutes later on the main looper.
 */
package com.rallalia.babi.kit.action.broadcast

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import actionlog.ActionLog
import actionlog.AppInfoUtil
import actionlog.AppPrefs
import actionlog.NavigationUtils
import actionlog.UiUtils
import app.applock.ui.ActionHandler
import app.applock.ui.AppUsageMonitor
import app.applock.ui.ConfirmLockHandler
import app.callback.ActionCallback
import app.callback.ActionCallback2
import app.callback.BackClickAction
import app.clean.CleanItems
import app.network2.AnalyticsEvents
import app.notify.ScheduleNotifier
import com.clit.mana.R
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

class PackageBroadCast : BroadcastReceiver() {
    /**
     * Default log tag. Inside the install overlay branch a local tag from AppUsageMonitor shadows
     * it, so those logs use the monitor's tag instead.
     */
    private val tag = "<PKG_REC>"
    override fun onReceive(context: Context?, intent: Intent?) {
        AppPrefs.logTagged(tag, "onReceive")
        if (intent == null) {
            AppPrefs.logTagged(tag, "onReceive,intent is null")
            return
        }
        // AppInfoUtil.canRunTask gates both the overlay and the notifications; when it returns
        // false nothing else runs.
        if (!AppInfoUtil.canRunTask(tag)) {
            return
        }

        val action = intent.action
        if (Intent.ACTION_PACKAGE_ADDED == action) {
            // The data URI of a package broadcast has the form package:<name>, so
            // schemeSpecificPart is the package name. The !! throws if the intent carries no data.
            val pn = intent.data!!.schemeSpecificPart
            val tag = AppUsageMonitor.TAG
            if (pn == null) {
                AppPrefs.logTagged(tag, "pkg null")
            } else {
                // Logged for every added package that has a name, before any permission or record
                // check.
                ActionLog.logAction(AnalyticsEvents.getLockEvent())
                //先判断权限是否还有就可以
                val ct = UiUtils.getApplication()
                // Both permissions must be granted, and a null application context counts as not
                // granted. The overlay permission is what allows the addView call below.
                if (ct == null || !XXPermissions.isGranted(
                        ct,
                        *arrayOf(
                            Permission.PACKAGE_USAGE_STATS,
                            Permission.SYSTEM_ALERT_WINDOW
                        )
                    )
                ) {
                    AppPrefs.logTagged(tag, "no perms")
                } else {
                    // Three checks in order, each ending with a log only: no record, an empty
                    // label, or sound off. Only a record with a label and sound on reaches the
                    // overlay.
                    val record = AppPrefs.getAlRecordCached()
                    if (record == null) {
                        AppPrefs.logTagged(tag, "no record")
                    } else if (record.label.isEmpty()) {
                        AppPrefs.logTagged(tag, "no pwd")
                    } else if (!record.sound) {
                        AppPrefs.logTagged(tag, "un open")
                    } else {
                        // show the lock overlay window
                        val systemService =
                            UiUtils.getApplication()
                                ?.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                        val view = (systemService as LayoutInflater).inflate(
                            R.layout.window_al_lock,
                            null,
                            false
                        )
                        // setOnClickListener makes the view clickable even with a null listener,
                        // so taps on the background are absorbed without an action.
                        view.setOnClickListener(null)
                        view.findViewById<TextView>(R.id.w_al_lock_desc).text =
                            UiUtils.getFormattedString(
                                R.string.w_al_lock_desc,
                                AppInfoUtil.getAppLabel(pn)
                            )
                        // The record is read again. Since this branch needs sound on, the
                        // unselected image is shown unless the cached record changed in between.
                        val isOpen = AppPrefs.getAlRecordCached()
                        if (isOpen != null) {
                            if (isOpen.sound) {
                                UiUtils.setImageRes(
                                    view.findViewById(R.id.w_al_lock_gou),
                                    R.drawable.album_un_sel
                                )
                            } else {
                                UiUtils.setImageRes(
                                    view.findViewById(R.id.w_al_lock_gou),
                                    R.drawable.gou
                                )
                            }
                        }
                        // All five buttons register with the same id 599, and each handler gets
                        // the overlay view. The lock-related handlers also get the record, and the
                        // delete handler also gets the package name.
                        NavigationUtils.setClickActionWithId(
                            599,
                            view.findViewById(R.id.w_al_lock_gou),
                            ActionHandler(
                                0, isOpen, view
                            )
                        )
                        NavigationUtils.setClickActionWithId(
                            599,
                            view.findViewById(R.id.w_close),
                            BackClickAction(view, 10)
                        )
                        NavigationUtils.setClickActionWithId(
                            599,
                            view.findViewById(R.id.w_app_name),
                            ActionCallback(view, 11)
                        )
                        NavigationUtils.setClickActionWithId(
                            599,
                            view.findViewById(R.id.cancel),
                            ActionCallback2(view, 12)
                        )
                        NavigationUtils.setClickActionWithId(
                            599,
                            view.findViewById(R.id.delete),
                            ConfirmLockHandler(isOpen, pn, view)
                        )
                        // The icon of the newly added package fills the w_lock_app view.
                        UiUtils.loadRoundedDrawable(
                            view.findViewById(R.id.w_lock_app),
                            AppInfoUtil.getAppIcon(pn)
                        )
                        // first and second are used below as the screen width and height.
                        val ss = UiUtils.getScreenSize()
                        val height = UiUtils.dpToPx(320f).toInt()
                        val wm: WindowManager =
                            UiUtils.getApplication()?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        // Overlay windows use TYPE_APPLICATION_OVERLAY from Android O on; older
                        // versions take TYPE_SYSTEM_ALERT.
                        val type =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            else WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                        // The window spans the full screen width and is 320 dp tall.
                        // FLAG_NOT_FOCUSABLE keeps key input with the window below, and
                        // TRANSLUCENT allows a see-through background.
                        val lp = WindowManager.LayoutParams(
                            ss.first, height, type,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
                        )
                        // With TOP gravity, y counts down from the top edge. For example, a 2,000
                        // px screen and a 320 dp height of 840 px at density 2.625 give y = 1,160,
                        // so the window's bottom meets the screen's bottom.
                        lp.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        lp.x = 0
                        lp.y = ss.second - height // Offset from the top edge, placing the window at the bottom

                        wm.addView(view, lp)
                        ActionLog.logAction(AnalyticsEvents.getLockShownEvent())
                    }
                }
            }
        }

        val application = UiUtils.getApplication()
        // This gate comes after the overlay, so the overlay can appear even without notification
        // permission. Without it, both notifications and the delayed task are skipped.
        val isGN = application != null && XXPermissions.isGranted(
            application,
            Permission.POST_NOTIFICATIONS
        )
        if (!isGN) {
            AppPrefs.logTagged(tag, "task stop,no perm")
            return
        }
        if (Intent.ACTION_PACKAGE_ADDED == action) {
            // Same package name extraction as above. appName is resolved once and reused for the
            // notification text and the delayed task.
            val pn = intent.data!!.schemeSpecificPart
            val appName = AppInfoUtil.getAppLabel(pn)
            AppPrefs.logTagged(tag, "onReceive,ADDED,$pn")
            ScheduleNotifier.sendNotification(
                1, 5, CleanItems.disabledA,
                UiUtils.getFormattedHtml(R.string.app_mgr_sche_bro_desc1, appName)
            )
            // 2000 * 60 * 1L is 120,000 ms, two minutes. The handler is bound to the main looper,
            // so the task runs on the main thread.
            handler.postDelayed({ deleteAndInitiateLock(appName) }, 2000 * 60 * 1L)
        }
        if (Intent.ACTION_PACKAGE_REMOVED == action) {
            AppPrefs.logTagged(tag, "onReceive,REMOVED")
            // Removal needs no package name; it sends a fixed string under CleanItems.disabledB.
            ScheduleNotifier.sendNotification(
                1, 5, CleanItems.disabledB,
                UiUtils.getFormattedString(R.string.app_mgr_sche_bro_desc2)
            )
        }
    }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Runs two minutes after the install notification was posted.
     */
    private fun deleteAndInitiateLock(appName: String) {
        AppPrefs.logTagged(tag, "deleteAndInitiateLock,$appName")
        // The install notification is removed, and a lock chosen from the overlay takes effect.
        runCatching {
            val nm = UiUtils.getApplication()?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Cancels the id made of disabledA's actionKey plus 601; for example, a key of "3"
            // cancels id 604. Any exception, including a null application context failing the
            // cast, is caught and printed, and monitoring starts anyway.
            nm.cancel(CleanItems.disabledA.actionKey.toInt() + 601)
        }.onFailure { it.printStackTrace() }
        AppUsageMonitor.startMonitoring()
    }

}
