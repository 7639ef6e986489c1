/*
 * Grid adapter for one album's photos inside AlbumFragment. Each cell loads the image from its
 * path and shows its size and a select mark. It also wires a PhotoSelectListener that knows both
 * the photo index and the album index, so a tap can update the album flag and the delete button.
 */
package app.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import actionlog.UiUtils
import actionlog.click
import actionlog.formatSizeText
import entity.FileItem
import com.clit.mana.R

class PhotoAdapter2(
    val owner: AlbumFragment,
    val photos: MutableList<FileItem>,
    val albumIndex: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(owner.context)
            .inflate(R.layout.list_photo2_child, parent, false)
        return AlbumFragment.PhotoViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return photos.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns PhotoViewHolder.
        val photoViewHolder = holder as AlbumFragment.PhotoViewHolder
        UiUtils.loadImage(photos[position].path, photoViewHolder.photoImage)
        photoViewHolder.photoNumber.text = formatSizeText(2, photos[position].size)

         // The listener is replaced on each bind so it carries the current position.
         photoViewHolder.selectBox.click(PhotoSelectListener(photos, position, owner, albumIndex))

        if (photos[position].selected) {
            UiUtils.setImageRes(photoViewHolder.selectBox, R.drawable.gou)
        } else {
            UiUtils.setImageRes(photoViewHolder.selectBox, R.drawable.album_un_sel)
        }
    }

}
