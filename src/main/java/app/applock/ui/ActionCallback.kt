/*
 * Handles two callbacks chosen by kind. Kind 0 takes one keypad press on the password screen: up
 * to four values fill newPwdBuffer and light the hint dots, a first full entry triggers
 * askPwdAgain, and a full second entry is compared with oldPwdBuffer. Any other kind locks the app
 * at position from the list fragment.
 */
package app.applock.ui

import actionlog.ActionLog
import actionlog.UiUtils
import actionlog.AppPrefs
import actionlog.NavigationUtils
import callback.Callback
import app.network2.AnalyticsEvents
import com.rallalia.babi.app.three.lock.AlEditPwdActivity
import com.clit.mana.R
import notify.trigger.KeypadKey

/**
 * target is cast to AlEditPwdActivity for kind 0 and to AppLockListFragment otherwise, and
 * position indexes keyItems or installedApps to match.
 */
class ActionCallback(
    private val target: Any,
    private val position: Int,
    private val kind: Int
) : Callback<Any?> {
    override fun apply(o: Any?) {
        when (kind) {
            0 -> {
                val activity = target as AlEditPwdActivity
                o as Unit
                if (activity.changed) {
                    return
                }
                val newPwdBuffer = activity.newPwdBuffer
                // Presses after the fourth are dropped, so the buffer never holds more than four
                // values.
                if (newPwdBuffer.size < 4) {
                    newPwdBuffer.add((activity.keyItems[position] as KeypadKey).n.toInt())
                }
                // Dot n is selected once n values are stored. With two values, dots 1 and 2 are
                // selected and dots 3 and 4 stay white.
                UiUtils.setBackgroundRes(
                    if (newPwdBuffer.size >= 1) R.drawable.shap_sel_dot else R.drawable.shap_white_dot,
                    activity.binding.keyHint1
                )
                UiUtils.setBackgroundRes(
                    if (newPwdBuffer.size >= 2) R.drawable.shap_sel_dot else R.drawable.shap_white_dot,
                    activity.binding.keyHint2
                )
                UiUtils.setBackgroundRes(
                    if (newPwdBuffer.size >= 3) R.drawable.shap_sel_dot else R.drawable.shap_white_dot,
                    activity.binding.keyHint3
                )
                UiUtils.setBackgroundRes(
                    if (newPwdBuffer.size < 4) R.drawable.shap_white_dot else R.drawable.shap_sel_dot,
                    activity.binding.keyHint4
                )
                val oldPwdBuffer = activity.oldPwdBuffer
                // After the first full entry, changed blocks further presses, and the 200 ms delay
                // lets the fourth dot show before askPwdAgain runs.
                if (oldPwdBuffer.isEmpty() && newPwdBuffer.size == 4) {
                    activity.changed = true
                    activity.binding.root.postDelayed({
                        activity.askPwdAgain()
                    }, 200)
                    return
                }
                if (oldPwdBuffer.size == 4 && newPwdBuffer.size == 4) {
                    // The entries are compared position by position, so [1,2,3,4] matches only
                    // [1,2,3,4].
                    if (oldPwdBuffer[0] == newPwdBuffer[0] &&
                        oldPwdBuffer[1] == newPwdBuffer[1] &&
                        oldPwdBuffer[2] == newPwdBuffer[2] &&
                        oldPwdBuffer[3] == newPwdBuffer[3]) {
                        ActionLog.logAction(AnalyticsEvents.pwdSet)
                        // The code is stored as the joined values, so [1,2,3,4] becomes "1234".
                        AppPrefs.getAlRecordCached()?.label = oldPwdBuffer.joinToString("")
                        AppPrefs.saveAlRecord()
                        activity.finish()
                        return
                    }
                    // On a mismatch the toast is shown and the confirmation entry and its dots are
                    // cleared so it can be entered again.
                    NavigationUtils.showToastResId(R.string.w_al_init_pwd_error)
                    newPwdBuffer.clear()
                    UiUtils.setBackgroundRes(R.drawable.shap_white_dot, activity.binding.keyHint1)
                    UiUtils.setBackgroundRes(R.drawable.shap_white_dot, activity.binding.keyHint2)
                    UiUtils.setBackgroundRes(R.drawable.shap_white_dot, activity.binding.keyHint3)
                    UiUtils.setBackgroundRes(R.drawable.shap_white_dot, activity.binding.keyHint4)
                }
                return
            }
            else -> {
                // Same steps as the locking branch of AppLockClickListener. The Boolean argument
                // is cast but otherwise unused.
                val fragment = target as AppLockListFragment
                o as Boolean
                AppPrefs.getAlRecordCached()?.let {
                    it.addPackage(fragment.model.installedApps[position].packageName)
                    fragment.list.adapter?.notifyItemChanged(position)
                    AppPrefs.saveAlRecord()
                    AppUsageMonitor.startMonitoring()
                    fragment.onDone?.apply(Unit)
                }
                return
            }
        }
    }
}
