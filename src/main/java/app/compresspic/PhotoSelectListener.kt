/*
 * Toggles one photo's flag, then marks the album selected only when all of its photos are now
 * selected, and redraws the row and the delete button.
 */
package app.compresspic

import entity.FileItem
import callback.Callback

class PhotoSelectListener(
    val photos: List<FileItem>,
    val photoIndex: Int,
    val owner: CompressPicFragment,
    val albumIndex: Int
) : Callback<Unit> {

    override fun apply(t: Unit) {
        photos[photoIndex].selected = !photos[photoIndex].selected
        owner.albums[albumIndex].selected = owner.albums[albumIndex].photos.all { it.selected }
        owner.list.adapter?.notifyItemChanged(albumIndex)
        owner.updateDeleteButton()
    }

}
