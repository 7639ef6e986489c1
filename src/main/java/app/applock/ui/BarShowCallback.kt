/*
 * Reveals the lock list screen inside AlListActivity, either at once or after a rewarded ad. With
 * showAd set, the ad's result goes to BarShowOnGrantCallback, which performs nearly the same
 * steps. Otherwise this shows the bar and its right button, binds that button, sets a white
 * background, refreshes the current style, swaps in container and moves the activity to
 * readyState.
 */
package app.applock.ui

import actionlog.ActionLog
import actionlog.UiUtils
import actionlog.NavigationUtils
import androidx.core.view.isVisible
import app.clean.ActivityStyles
import app.network2.AnalyticsEvents
import app.callback.ActionCallback4
import app.ads.AdManager
import callback.Callback
import com.rallalia.babi.app.three.lock.AlListActivity
import sg.bigo.ads.R

class BarShowCallback(
    private val activity: AlListActivity,
    private val container: LockPagerFragment,
    private val showAd: Boolean
) : Callback<Any?> {
    override fun apply(o: Any?) {
        o as Unit
        ActionLog.logAction(AnalyticsEvents.lockListOpen)
        if (showAd) {
            AdManager.showRewardedAd("48", activity, BarShowOnGrantCallback(activity, container))
        } else {
            activity.binding.bar.main.isVisible = true
            activity.binding.bar.right.isVisible = true
            NavigationUtils.setClickActionWithId(
                599,
                activity.binding.bar.right,
                ActionCallback4(activity, 10)
            )
            UiUtils.setBackgroundRes(R.color.white, activity.binding.main)
            ActivityStyles.current.refresh()
            activity.replaceFragment(container)
            activity.currentState = activity.readyState
        }
    }
}
