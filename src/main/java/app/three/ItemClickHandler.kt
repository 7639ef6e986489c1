/*
 * Handles a click for three kinds of screens, chosen by kind. Kind 0 logs the EndFragment entry
 * and navigates by it, and kind 1 removes an AntiFragment result and refreshes its list and count.
 * Any other kind opens an unlock dialog for a LockedAppsFragment app. The target is cast to the
 * fragment that kind expects, so a mismatched pair throws ClassCastException. The position is
 * captured when the handler is made and is not checked against the current list size.
 */
package app.three

import actionlog.ActionLog
import actionlog.NavigationUtils
import actionlog.UiUtils
import app.telratia.ClickHandler
import app.telratia.AntiFragment
import app.applock.ui.LockedAppsFragment
import app.network2.EncodedStringTableJ
import app.network2.EventNames
import com.clit.mana.R
import dialog.BaseDialogFragment
import dialog.UnlockWindow
import callback.Callback

class ItemClickHandler(
    val target: AnimationFragment,
    val position: Int,
    val kind: Int
) : Callback<Any?> {
    override fun apply(obj: Any?) {
        when (kind) {
            0 -> {
                val endFragment: EndFragment = target as EndFragment
                ActionLog.logEvent(EventNames.endPageItemClick, Pair(EncodedStringTableJ.typeParam, endFragment.items.get(position).actionId))
                NavigationUtils.navigateByStructure(endFragment.items.get(position), endFragment.getActivity())
            }
            1 -> {
                val antiFragment: AntiFragment = target as AntiFragment
                // The entry is removed by value, not by index, so with equal entries the first
                // equal one is removed. For example, with three results and position 1, two remain
                // and the count text shows "2".
                antiFragment.model!!.results.remove(
                    antiFragment.model!!.results.get(
                        position
                    )
                )
                // The whole list is refreshed, since positions held by other row handlers shift
                // after a removal.
                antiFragment.list!!.getAdapter()?.notifyDataSetChanged()
                antiFragment.totalText!!.setText(UiUtils.getFormattedString(R.string.issue_count, antiFragment.model!!.results.size.toString()))
            }
            else -> {
                val lockedFragment: LockedAppsFragment = target as LockedAppsFragment
                val window = UnlockWindow()
                window.info = lockedFragment.apps[position]
                // The dialog's own callback is a ClickHandler with kind 1 and the same position.
                BaseDialogFragment.showDialog(
                    window,
                    lockedFragment.getActivity(),
                    R.layout.window_al_unblock,
                    false,
                    true,
                    ClickHandler(lockedFragment, position, 1)
                )
            }
        }
    }
}
