/*
 * Flips a header row's selection, then copies the new value to every non-header row of the same
 * group, notifying the adapter for the header and each changed row.
 */
package app.media.audio

import callback.Callback

class SelectToggleListener(
    private val fragment: AudioFragment,
    private val position: Int
) : Callback<Unit> {
    override fun apply(u: Unit) {
        fragment.items[position].selected = !fragment.items[position].selected
        fragment.list.adapter?.notifyItemChanged(position)
        // Apply the header's selection to every item of the same group
        for ((i, item) in fragment.items.withIndex()) {
            if (item.group == fragment.items[position].group && !item.isHeader) {
                item.selected = fragment.items[position].selected
                fragment.list.adapter?.notifyItemChanged(i)
            }
        }
    }
}
