/*
 * Binds a list of file items to cells showing a thumbnail, a formatted size and a selection mark.
 * Each cell gets two click handlers: the mark toggles selection through PhotoSelectListener, which
 * uses the album index i to update the album row, and the whole cell hands the item to
 * ResultConsumer. The mark image follows each item's selected flag at bind time.
 */
package app.video

import actionlog.NavigationUtils
import actionlog.UiUtils
import entity.FileItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.clit.mana.R
import app.ui.ResultConsumer

class PhotoAdapter(
    val fragment: VideoFragment,
    items: ArrayList<FileItem>,
    val i: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds a reference to the list passed in; selection changes mutate the items themselves, not
     * the list.
     */
    val items: List<FileItem> = items

    /**
     * Here i is the position and shadows the album index field, which is reached as this.i.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        var mfView = holder.itemView.findViewById<ImageView>(R.id.photo)
        UiUtils.loadImage(items.get(i).path, mfView)

        var config = holder.itemView.findViewById<TextView>(R.id.photo_num)
        val item2 = items.get(i)
        config.text = NavigationUtils.formatSizeText(2, (item2.size))

        val itemView = holder.itemView.findViewById<ImageView>(R.id.photo_sel)
        // Handlers are recreated on every bind so a recycled view always points at its current
        // position.
        NavigationUtils.setClickActionWithId(
            599,
            itemView,
            PhotoSelectListener(items, i, fragment, this.i)
        )

        NavigationUtils.setClickActionWithId(
            599,
            holder.itemView,
            ResultConsumer(fragment, items, i, 1)
        )

        // Both branches are needed, because a recycled cell may still show the previous item's
        // mark.
        if (items.get(i).selected) {
            UiUtils.setImageRes(holder.itemView.findViewById<ImageView>(R.id.photo_sel), R.drawable.gou)
        } else {
            UiUtils.setImageRes(holder.itemView.findViewById<ImageView>(R.id.photo_sel), R.drawable.album_un_sel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {

        // Inflated with the fragment's context and without attaching, as RecyclerView attaches the
        // view itself.
        var parentView = LayoutInflater.from(this.fragment.getContext())
            .inflate(R.layout.list_photo2_child, parent, false)

        return PhotoViewHolder(parentView)
    }

    override fun getItemCount(): Int = items.size
    class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
