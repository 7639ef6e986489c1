/*
 * Makes the final launch decision after the delay. It repeats AdManager's three activity checks,
 * since one may have appeared during the wait. Then it either starts RoundLauncherActivity or
 * consumes the PermissionUtils.android11 flag.
 */
package com.rallalia.babi.kit

import android.content.Intent
import actionlog.AppPrefs
import actionlog.PermissionUtils
import actionlog.UiUtils
import app.ads.AdManager
import com.rallalia.babi.app.one.RoundLauncherActivity

fun StartLaunchCoroutine() {
    val p = AdManager.pendingActivity?.get()
    if (p != null) {
        AppPrefs.logTagged("<Life.start>", "a1")
        return
    }
    val l = AdManager.lastActivity?.get()
    if (l != null) {
        AppPrefs.logTagged("<Life.start>", "b1")
        return
    }
    val c = AdManager.cachedActivity?.get()
    if (c != null) {
        AppPrefs.logTagged("<Life.start>", "c1")
        return
    }
    // When the flag is set, no launch happens and the flag is reset to false, so it suppresses
    // only one launch.
    if (!PermissionUtils.android11) {
        AppPrefs.logTagged("<Life.start>", "start")
        val ct = UiUtils.getApplication()
        if (ct != null) {
            ct.startActivity(Intent(ct, RoundLauncherActivity::class.java).apply {
                // NEW_TASK is needed because the Intent is started from the application context
                // rather than from an Activity.
                this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    } else {
        AppPrefs.logTagged("<Life.start>", "stop")
        PermissionUtils.android11 = false
    }
}
