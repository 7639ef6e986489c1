/*
 * Toggles a whole album: flips its flag, copies it to every photo in it, then redraws that album
 * row and refreshes the delete button.
 */
package app.gallery

import callback.Callback

class AlbumSelectListener(
    val owner: AlbumFragment,
    val albumIndex: Int
) : Callback<Unit> {

    override fun apply(t: Unit) {
        owner.albums[albumIndex].selected = !owner.albums[albumIndex].selected
        owner.albums[albumIndex].files.onEach {
            it.selected = owner.albums[albumIndex].selected
        }
        owner.photoList.adapter?.notifyItemChanged(albumIndex)
        owner.updateDeleteState()
    }

}
