/*
 * Toggles one photo in its album's files list. It then sets the album's select-all flag only when
 * every photo there is selected, redraws that album row and refreshes the delete button.
 */
package app.gallery

import callback.Callback
import entity.FileItem

class PhotoSelectListener(
    val data: MutableList<FileItem>,
    val index: Int,
    val owner: AlbumFragment,
    val albumIndex: Int
) : Callback<Unit> {

    override fun apply(t: Unit) {
        data[index].selected = !data[index].selected

        val selected = owner.albums[albumIndex].files.all {
            it.selected
        }
        owner.albums[albumIndex].selected = selected

        owner.photoList.adapter?.notifyItemChanged(albumIndex)
        owner.updateDeleteState()
    }

}
