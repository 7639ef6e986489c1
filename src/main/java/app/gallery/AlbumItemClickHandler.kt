/*
 * Click callback that forwards the album at a fixed index to the fragment's callback and does
 * nothing while that callback is null.
 */
package app.gallery

import callback.Callback
import app.model.AlbumItem

internal class AlbumItemClickHandler(private val albumFragment: PhotoAlbumFragment, private val data: List<AlbumItem>, private val index: Int) :
    Callback<Unit> {
    override fun apply(unused: Unit) {
        albumFragment.callback?.apply(data.get(index))
    }
}
