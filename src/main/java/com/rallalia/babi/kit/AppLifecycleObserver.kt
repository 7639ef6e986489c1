/*
 * Reacts to the owner's start and stop events to decide whether to relaunch RoundLauncherActivity.
 * onStop stamps AdManager.lastAdTime. onStart returns early when any of AdManager's pending, last
 * or cached activity references still yields an activity, or when the last stop was recent.
 * Otherwise it starts StartCheckCoroutine on an IO scope. The other callbacks do nothing.
 */
package com.rallalia.babi.kit

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import actionlog.AppPrefs
import app.ads.AdManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.abs

class AppLifecycleObserver : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {

    }

    override    fun onResume(owner: LifecycleOwner) {

    }

    override    fun onPause(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {
        AppPrefs.logTagged("<Life.start>", "x")
        val p = AdManager.pendingActivity?.get()
        if (p != null) {
            AppPrefs.logTagged("<Life.start>", "a")
            return
        }
        val l = AdManager.lastActivity?.get()
        if (l != null) {
            AppPrefs.logTagged("<Life.start>", "b")
            return
        }
        val c = AdManager.cachedActivity?.get()
        if (c != null) {
            AppPrefs.logTagged("<Life.start>", "c")
            return
        }
        // skip when the last onStop was less than 5 seconds ago
        if (AdManager.lastAdTime > 0) {
            // abs also skips when the clock reads up to 5 s before the stamp. For example, a stop
            // at 10,000 ms and a start at 13,000 ms give 3,000 and return, while a start at 16,000
            // ms goes on.
            if (abs(System.currentTimeMillis() - AdManager.lastAdTime) < 5000) {
                AppPrefs.logTagged("<Life.start>", "d")
                return
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            StartCheckCoroutine()
        }
    }

    override  fun onStop(owner: LifecycleOwner) {
        AdManager.lastAdTime = System.currentTimeMillis()
    }

    override  fun onDestroy(owner: LifecycleOwner) {

    }
}
