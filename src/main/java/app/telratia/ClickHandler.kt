/*
 * Routes a list-row click to one of three screens, casting the stored target to that screen's type
 * by kind. Kind 0 logs the structure row and navigates by it. Kind 1 removes the row's package
 * from the cached locked-apps record, saves it, refreshes the fragment and then shows a rewarded
 * ad. Any other kind toggles a notification clean entry's hidden flag and stores it per package.
 * The position indexes the target's list when the click happens, so that list must still hold that
 * index.
 */
package app.telratia

import actionlog.ActionLog
import actionlog.AppPrefs
import actionlog.NavigationUtils
import app.ads.AdManager
import app.ads4.AdCloseCallback
import app.ads.AdManager2
import app.applock.ui.LockedAppsFragment
import app.network2.AnalyticsEvents
import app.network2.EventNames
import app.network2.EventParamKeys
import callback.Callback
import com.rallalia.babi.app.three.noti_clean.NotiCleanSetActivity
import com.clit.mana.R
import noti.clean.NotiCleanPrefs

// kind selects the screen the click comes from: 0 structure list, 1 locked apps, else notification clean settings
class ClickHandler(private val target: Any, private val position: Int, private val kind: Int) : Callback<Any?> {
    override fun apply(o: Any?) {
        when (kind) {
            0 -> {
                val frag = target as ScanResultFragment
                // The cast throws if the callback passes anything but Unit.
                o as Unit
                val action = frag.items[position]
                ActionLog.logAction(EventNames.structureClick, EventParamKeys.type to action.actionId)
                NavigationUtils.navigateByStructure(action, frag.activity)
            }
            1 -> {
                val frag = target as LockedAppsFragment
                // The cast only checks the type: it throws if the value is not a Boolean, and the
                // value itself is not used.
                o as Boolean
                // With no cached record the unlock steps are skipped, but the log and the rewarded
                // ad below still run.
                val r = AppPrefs.alRecordCached
                if (r != null) {
                    val pkg = frag.apps[position].packageName
                    r.packages.remove(pkg)
                    ActionLog.logAction(AnalyticsEvents.appUnlock)
                    AppPrefs.saveAlRecord()
                    frag.refreshList()
                    frag.resultListener?.apply(Unit)
                }

                AppPrefs.logTagged("unlock_obs", "cur:${AdManager2.scanCount}")
                // Runs after every kind 1 click, whether or not a package was removed.
                AdManager.showRewardedAd("50", frag.activity, AdCloseCallback(2))
            }
            else -> {
                val activity = target as NotiCleanSetActivity
                o as Unit
                if (!NotiCleanPrefs.isFeatureEnabled()) NavigationUtils.showToastResId(R.string.noti_clean_tip1)
                else {
                    // The flag is flipped before notifyItemChanged so the redrawn row shows the
                    // new state.
                    activity.model.items[position].hidden = !activity.model.items[position].hidden
                    activity.binding.list.adapter?.notifyItemChanged(position)
                    val pkg = activity.model.items[position].packageName
                    val enabled = activity.model.items[position].hidden
                    // An empty package name keeps the in-memory toggle and the redraw but saves
                    // nothing, since the key would be the bare prefix.
                    if (pkg.isEmpty()) return
                    // Stores the new hidden value under prefix plus package; apply() writes in the
                    // background.
                    NotiCleanPrefs.sp.edit().putBoolean(NotiCleanPrefs.KEY_APP_PREFIX + pkg, enabled).apply()
                }
            }
        }
    }
}
