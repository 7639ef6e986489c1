/*
 * Grid adapter that shows at most four thumbnails of one album, loading each image by its path;
 * when more photos remain, the fourth cell shows a count overlay.
 */
package app.gallery

import actionlog.UiUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import entity.FileItem
import com.clit.mana.R

internal class PhotoAdapter(private val fragment: PhotoAlbumFragment, private val photos: List<FileItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        /**
         * take(4) caps the count, so an album of 10 photos yields 4 cells and a 2-photo album
         * yields 2.
         */
        return photos.take(4).size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val imageView = holder.itemView.findViewById<ImageView>(R.id.photo)
        val path = photos.get(position).path
        UiUtils.loadImage(path, imageView)
        // Example: with 7 photos the last cell shows +4, counting the three hidden photos plus the
        // one under the overlay; the else branch hides the overlay on recycled holders.
        if (position == 3 && photos.size > 4) {
            holder.itemView.findViewById<TextView>(R.id.photo_num).setVisibility(View.VISIBLE)
            holder.itemView.findViewById<TextView>(R.id.photo_num).setText("+" + (photos.size - 3))
        } else {
            holder.itemView.findViewById<TextView>(R.id.photo_num).setVisibility(View.GONE)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(fragment.context).inflate(
            R.layout.list_photo1_child,
            parent, false
        )
        return PhotoViewHolder(itemView)
    }
}
