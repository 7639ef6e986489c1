/*
 * Groups the photo list from the view model by parent folder and shows one row per folder. Each
 * row has the folder name, the summed size, a four-cell thumbnail grid and a button that hands the
 * folder to callback. The view model comes from the activity scope, so any fragment of the same
 * activity that asks for PhotoViewModel gets this instance. When there are no photos, only the
 * empty-state view is made visible.
 */
package app.gallery

import actionlog.ActionLog
import actionlog.NavigationUtils
import actionlog.UiUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdManager
import callback.Callback
import app.model.AlbumItem
import entity.FileItem
import app.network2.EventNames
import app.three.AnimationFragment
import com.clit.mana.R

class PhotoAlbumFragment : AnimationFragment(R.layout.fragment_photo1) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            model = ViewModelProvider(it).get(PhotoViewModel::class.java)
        }
        list = view.findViewById(R.id.list)
        no_data = view.findViewById(R.id.no_data)
        tvNoData = view.findViewById(R.id.tv_no_data)
        val data = ArrayList<AlbumItem>()
        val photos = model.photos
        // LinkedHashMap keeps albums in the order their first photo appears in the list.
        val albumMap = LinkedHashMap<String?, MutableList<FileItem>>()
        for (photo in photos) {
            // Backslashes are normalised first, then the second-to-last path segment is taken, so
            // /sdcard/DCIM/Camera/a.jpg gives Camera.
            val albumName: String? = photo.path.replace('\\', '/').split('/').dropLast(1).last()
            if (!albumMap.containsKey(albumName)) {
                albumMap.put(albumName, ArrayList<FileItem>())
            }
            // getValue cannot miss, because the key was inserted just above when it was absent.
            albumMap.getValue(albumName).add(photo)
        }
        for (entry in albumMap.entries) {
            val item = AlbumItem(entry.key)
            item.photos.addAll(entry.value)
            data.add(item)
        }
        UiUtils.setTextResource(tvNoData, R.string.no_data)
        ActionLog.logAction(EventNames.PHOTO_ALBUM_PAGE_SHOWN)
        // Returning here leaves the list with no adapter, so nothing but the empty-state view is
        // made visible.
        if (data.isEmpty()) {
            no_data.visibility = View.VISIBLE
            return
        }
        list.layoutManager = LinearLayoutManager(context)
        val finalData = data as MutableList<AlbumItem>
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val itemView = LayoutInflater.from(context).inflate(
                    R.layout.list_photo1, parent, false
                )
                return AlbumViewHolder(itemView)
            }

            public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Only the holder bound at position 0 asks AdManager to show the native ad into
                // its native_ad container.
                if (position == 0) {
                    val ad = holder.itemView.findViewById<ViewGroup>(R.id.native_ad)
                    AdManager.showNativeAd("12", activity, ad)
                }
                holder.itemView.findViewById<TextView>(R.id.album).setText(finalData.get(position).name)
                // Sums the size field of every photo in the album and passes the total to
                // formatSizeText.
                holder.itemView.findViewById<TextView>(R.id.album_size).setText(
                    NavigationUtils.formatSizeText(2,
                        finalData.get(position).photos.sumOf { it.size })
                )
                // The handler captures position at bind time, so a tap reports the album bound to
                // this row.
                NavigationUtils.setClickListener(599, holder.itemView.findViewById<TextView>(R.id.next),
                    AlbumItemClickHandler(this@PhotoAlbumFragment, finalData, position))
                UiUtils.setTextResource(holder.itemView.findViewById<TextView>(R.id.next),
                    R.string.b_clean_up)
                // Each bind sets a new four-column grid and a new PhotoAdapter, matching the
                // adapter's cap of four cells.
                holder.itemView.findViewById<RecyclerView>(R.id.list).layoutManager = GridLayoutManager(
                    context, 4)
                holder.itemView.findViewById<RecyclerView>(R.id.list).adapter =
                    PhotoAdapter(this@PhotoAlbumFragment, finalData.get(position).photos)
            }

            public override fun getItemCount(): Int {
                return finalData.size
            }
        }
    }

    companion object {
        const val ZERO = 0
    }

    /**
     * Assigned in onViewCreated from the activity-scoped provider.
     */
    lateinit var model: PhotoViewModel
    /**
     * Set by the host to receive the tapped album; while it is null, taps do nothing.
     */
    var callback: Callback<AlbumItem?>? = null
    private class AlbumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    lateinit var list: RecyclerView
    lateinit var no_data: LinearLayout
    lateinit var tvNoData: TextView
}
