/*
 * Toggles selection of one file in an album, recomputes that album's selected flag from its files,
 * refreshes the album row and updates the delete button.
 */
package app.video

import entity.FileItem
import callback.Callback

class PhotoSelectListener(
    val list: List<FileItem>, val index: Int, val videoFragment: VideoFragment, val albumIndex: Int
) : Callback<Unit> {

    override fun apply(po: Unit) {
        // Mutates the item in place, so any adapter holding the same item shows the new state on
        // its next bind.
        list[index].selected = !list[index].selected

        // Recomputed after every toggle, so deselecting any file clears the album's selection.
        val itemCount = videoFragment.albums[albumIndex]
        videoFragment.albums[albumIndex].selected =
            itemCount.files.all { f: FileItem -> f.selected }

        // Only the album's row is refreshed; with no adapter set the call is skipped.
        videoFragment.list.adapter?.notifyItemChanged(albumIndex)

        videoFragment.updateDelButton()
    }
}
