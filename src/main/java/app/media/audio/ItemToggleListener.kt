/*
 * Flips one item's selection in AudioFragment, recomputes its group header, redraws the changed
 * rows and refreshes the delete state.
 */
package app.media.audio

import callback.Callback

class ItemToggleListener(private val host: AudioFragment, private val position: Int) : Callback<Unit> {
    override fun apply(o: Unit) {
        val item = host.items[position]
        item.selected = !item.selected

        //子条目全被选中的话，也把分组选中
        host.items[position].let { parent ->
            val groups = host.items.filter {
                parent.group == it.group && it.isOriginal
            }
            // The header is selected when no other item of the group is unselected, which is also
            // true for a group with no such items; groups[0] throws if the group has no header.
            groups[0].selected = host.items.filter {
                parent.group == it.group && !it.isOriginal
            }.none { !it.selected }
        }
        host.list.adapter?.notifyItemChanged(position)
        host.items.forEachIndexed { index, item ->
            if (host.items[position].group == item.group && item.isOriginal) {
                host.list.adapter?.notifyItemChanged(index)
            }
        }
        host.refreshDeleteState()
    }
}
