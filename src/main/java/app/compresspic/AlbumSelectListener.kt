/*
 * Toggles one album's selection and copies the new flag to every photo in it, then redraws that
 * album row and refreshes the delete button.
 */
package app.compresspic

import callback.Callback

class AlbumSelectListener(val owner: CompressPicFragment, val albumIndex: Int) : Callback<Unit> {

    override fun apply(t: Unit) {
        // album item click event
        owner.albums[albumIndex].selected = !owner.albums[albumIndex].selected
        owner.albums[albumIndex].photos.forEach {
            it.selected = owner.albums[albumIndex].selected
        }
        owner.list.adapter?.notifyItemChanged(albumIndex)
        owner.updateDeleteButton()
    }

}
