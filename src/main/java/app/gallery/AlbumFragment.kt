/*
 * Shows the gallery photos grouped into albums by formatted date added, each album a row holding a
 * three-column grid, and keeps a delete button in step with the selection. onViewCreated rebuilds
 * albums from allPhotos, and onHiddenChanged reruns it whenever the fragment is shown again. The
 * album rows and photo cells pass AlbumSelectListener and PhotoSelectListener an index into the
 * shared albums list. Those listeners flip FileItem.selected flags and then call
 * updateDeleteState, which recounts the selection across every album.
 */
package app.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import actionlog.ActionLog
import actionlog.UiUtils
import actionlog.click
import actionlog.clickWithCode
import actionlog.formatSizeText
import actionlog.formatYearMonth
import app.callback.PermissionDispatcher
import callback.Callback
import app.model.AlbumItem
import entity.FileItem
import app.network2.EventNames
import app.three.AnimationFragment
import com.clit.mana.R

class AlbumFragment : AnimationFragment(R.layout.fragment_photo2) {
    /**
     * Source list for the albums; its FileItem objects are shared into them, so their selected
     * flags survive a rebuild.
     */
    val allPhotos: ArrayList<FileItem> = ArrayList()
    /**
     * Rebuilt on each onViewCreated; its indices are the album row positions the listeners use.
     */
    val albums: ArrayList<AlbumItem> = ArrayList()

    lateinit var totalText: TextView
    lateinit var deleteButton: TextView
    lateinit var photoList: RecyclerView
    /**
     * Set by updateDeleteState, and there only when at least one photo is selected.
     */
    var selectedCount: Int = 0

    class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val photoImage: ImageView = itemView.findViewById(R.id.photo)
        val photoNumber: TextView = itemView.findViewById(R.id.photo_num)
        val selectBox: ImageView = itemView.findViewById(R.id.photo_sel)
    }

    class AlbumViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val albumName: TextView = itemView.findViewById(R.id.album)
        val albumSize: TextView = itemView.findViewById(R.id.album_size)
        val albumPhotoList: RecyclerView = itemView.findViewById(R.id.list)
        val selectAllBox: ImageView = itemView.findViewById(R.id.album_select_all)
    }

    /**
     * Recounts the selection over every album's files and updates the button; e.g. three selected
     * photos of 1000, 2000 and 500 bytes give a text built from "3" and formatSizeText(2, 3500).
     * With none selected the button is disabled and shows "0".
     */
    fun updateDeleteState() {
        val flatten = albums.flatMap { it.files }
        val hasSelected = flatten.any { it.selected }
        if (!hasSelected) {
            deleteButton.isEnabled = false
            deleteButton.text = UiUtils.get(R.string.del_photo, "0", formatSizeText(2, 0L))
            UiUtils.setBackgroundRes(R.drawable.shap_b_allow_dis, deleteButton)
        } else {
            deleteButton.isEnabled = true
            val selectedPhotos = flatten.filter { it.selected }
            selectedCount = selectedPhotos.size
            val totalSizeText = formatSizeText(2, selectedPhotos.sumOf { it.size })
            deleteButton.text = UiUtils.get(R.string.del_photo, "$selectedCount", totalSizeText)
            UiUtils.setBackgroundRes(R.drawable.shap_b_allow, deleteButton)
        }
    }

    /**
     * The fragment is created once and shown again for each album picked (BackClickAction kind
     * 12 refills allPhotos first), so the view is rebuilt from allPhotos whenever it reappears.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) view?.let { onViewCreated(it, null) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes sure the activity's shared view model exists
        activity?.let { ViewModelProvider(it)[PhotoViewModel::class.java] }
        totalText = view.findViewById(R.id.album_size)
        deleteButton = view.findViewById(R.id.del)
        photoList = view.findViewById(R.id.list)

        // Cleared first so repeated calls from onHiddenChanged don't append duplicate albums.
        albums.clear()
        // One album per formatted date the photos were added
        val groupByList = allPhotos.groupBy {
            formatYearMonth(it.dateAdded)
        }

        // groupBy keeps first-seen order, so albums follow allPhotos; e.g. dates A, A, B give
        // album A with two files, then album B with one.
        groupByList.forEach {
            albums.add(AlbumItem(it.key).apply {
                files.addAll(it.value)
            })
        }

        // Counts all photos, selected or not.
        val totalSizeText = formatSizeText(2, allPhotos.sumOf { it.size })
        totalText.text = UiUtils.get(R.string.total_pictures, "${allPhotos.size}", totalSizeText)

        clickWithCode(599, deleteButton, PermissionDispatcher(this, 10))

        // Runs after albums is rebuilt, since it reads the selection from them.
        updateDeleteState()

        photoList.layoutManager = LinearLayoutManager(context)
        photoList.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            override fun getItemCount(): Int {
                return albums.size
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int,
            ): RecyclerView.ViewHolder {
                val inflate = LayoutInflater.from(context)
                    .inflate(R.layout.list_photo2, parent, false)
                return AlbumViewHolder(inflate)
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // The cast holds because onCreateViewHolder only creates AlbumViewHolder.
                val albumViewHolder = holder as AlbumViewHolder
                val albumItem = albums[position]

                albumViewHolder.albumName.text = albumItem.name
                albumViewHolder.albumSize.text = UiUtils.get(R.string.text_select_all)

                val layoutManager = GridLayoutManager(
                    context,
                    3
                )

                albumViewHolder.albumPhotoList.run {
                    this.layoutManager = layoutManager
                    // The child adapter gets the album's own files list, so a photo toggle writes
                    // through to the album, plus the row position so it can find the album again.
                    adapter = PhotoAdapter2(this@AlbumFragment, albumItem.files, position)
                }

              // The listener is rebuilt on every bind with the current position.
              albumViewHolder.selectAllBox.click(AlbumSelectListener(this@AlbumFragment, position))

                // The mark reflects AlbumItem.selected, which both listeners keep up to date.
                if (albumItem.selected) {
                    UiUtils.setImageRes(albumViewHolder.selectAllBox, R.drawable.gou)
                } else {
                    UiUtils.setImageRes(albumViewHolder.selectAllBox, R.drawable.album_un_sel)
                }
            }
        }

        ActionLog.logAction(EventNames.ALBUM_PAGE)
    }

    var onResult: Callback<Unit>? = null

    companion object {
        const val DEFAULT_MODE = 0
    }
}
