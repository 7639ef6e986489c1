/*
 * Completes the rewarded-ad path from BarShowCallback. A true result counts the ad through
 * increaseScanCount and logs it with the current style's source. A false result skips only that
 * step, so the list screen is shown either way: the bar, its right button bound under id 599, a
 * white background, the container fragment and readyState.
 */
package app.applock.ui

import actionlog.ActionLog
import actionlog.UiUtils
import actionlog.NavigationUtils
import androidx.core.view.isVisible
import app.ads.AdManager2
import app.clean.ActivityStyles
import app.callback.ResultCallback
import callback.Callback
import app.network2.EncodedStringTableJ
import app.network2.EventNames
import com.rallalia.babi.app.three.lock.AlListActivity
import sg.bigo.ads.R

class BarShowOnGrantCallback(
    private val activity: AlListActivity,
    private val container: LockPagerFragment
) : Callback<Any?> {
    override fun apply(o: Any?) {
        val isGranted = o as Boolean
        if (isGranted) {
            AdManager2.increaseScanCount()
            ActionLog.logAction(
                EventNames.rewardedAdDone,
                EncodedStringTableJ.keySource to ActivityStyles.current.source
            )
        }
        activity.binding.bar.main.isVisible = true
        activity.binding.bar.right.isVisible = true
        NavigationUtils.setClickActionWithId(
            599,
            activity.binding.bar.right,
            ResultCallback(activity, 10)
        )
        UiUtils.setBackgroundRes(R.color.white, activity.binding.main)
        activity.replaceFragment(container)
        activity.currentState = activity.readyState
    }
}
