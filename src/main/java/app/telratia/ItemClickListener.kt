/*
 * Reacts to a click on a list row, using launchKind to decide how to read hostFragment and
 * position. Kind 0 treats the host as an AntiFragment and opens a delete confirmation for that
 * result. Any other kind treats it as an AppFragment and toggles the row's selection, redrawing
 * only that row. A host that does not match the kind makes the cast throw.
 */
package app.telratia

import app.three.AnimationFragment
import app.three.ItemClickHandler
import app.list.AppFragment
import com.clit.mana.R
import dialog.DeleteConfirmDialog
import callback.Callback

class ItemClickListener(
    val hostFragment: AnimationFragment,
    val position: Int,
    val launchKind: Int

    // 0 - antiFragment
    // 1 - appFragment

) : Callback<Unit> {

    override fun apply(value: Unit) {
        when(launchKind){

            0 -> {
                val fileInfo = (hostFragment as AntiFragment).model.results[position]
                val dialog = DeleteConfirmDialog().apply { model = fileInfo }
                dialog.showDialog(
                    activity = hostFragment.activity,
                    windowId = R.layout.window_tl_del_con,
                    pop = false,
                    underKeyboard = false,
                    callback = ItemClickHandler(hostFragment, position, 1)
                )
            }

            else -> {
                val appFragment = hostFragment as AppFragment
                val item = appFragment.model.apps[position]
                item.selected = !item.selected
                appFragment.list.adapter?.notifyItemChanged(position)
                appFragment.getString11()
            }
        }
    }
}
