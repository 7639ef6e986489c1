/*
 * Fills one album's grid with a cell per photo, showing the thumbnail, the formatted size and a
 * selection icon. Tapping the icon passes control to PhotoSelectListener, which changes the
 * selection flags held by the owning fragment.
 */
package app.compresspic

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import entity.FileItem
import actionlog.NavigationUtils
import actionlog.UiUtils
import com.clit.mana.R

class ChildPhotoAdapter(
    val owner: CompressPicFragment,
    val photos: List<FileItem>,
    val albumIndex: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = photos.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns PhotoViewHolder.
        val pvh = holder as CompressPicFragment.PhotoViewHolder
        UiUtils.loadImage(photos[position].path, pvh.photoImage)
        pvh.photoNum.text = NavigationUtils.formatSizeText(2, photos[position].size)
        // A new listener is made on every bind so it carries the current position, and albumIndex
        // lets it redraw the parent album row.
        NavigationUtils.setClickAction(pvh.selectIcon, PhotoSelectListener(photos, position, owner, albumIndex))
        if (photos[position].selected) {
            UiUtils.setImage(pvh.selectIcon, R.drawable.gou)
        } else {
            UiUtils.setImage(pvh.selectIcon, R.drawable.album_un_sel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(owner.context).inflate(R.layout.list_photo2_child, parent, false)
        return CompressPicFragment.PhotoViewHolder(view)
    }
}
