/*
 * Builds the video selection page from the shared VideoModel. onViewCreated groups model.videos by
 * the formatted year and month of dateAdded into AlbumItem groups, shows the total count and size,
 * and wires the delete button and the ad. It then lists the groups, each with a three-column
 * PhotoAdapter grid and a select-all toggle. Selection flags live on the FileItems and AlbumItems.
 * Whatever code changes those flags calls updateDelButton or updateSelection, so the button's
 * count, size and enabled state follow the selection.
 */
package app.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import actionlog.NavigationUtils
import actionlog.UiUtils
import app.ads.AdManager
import app.callback.ResultCallback2
import app.model.AlbumItem
import app.three.AnimationFragment
import callback.Callback
import com.clit.mana.R
import noti.clean.ActionClickListener

/**
 * Lists the found videos grouped by the month they were added, each group holding a three-column
 * grid (the twin of gallery.AlbumFragment). Selection lives on the items and groups.
 */
class VideoFragment : AnimationFragment(R.layout.fragment_video) {
    /**
     * Scoped to the activity, so it is the same model instance the search job filled. It is only
     * assigned when the fragment has an activity.
     */
    lateinit var model: VideoModel
    val albums: ArrayList<AlbumItem> = ArrayList()

    lateinit var totalText: TextView
    lateinit var deleteButton: TextView
    lateinit var list: RecyclerView
    lateinit var noData: LinearLayout
    lateinit var noDataText: TextView
    lateinit var nativeAd: FrameLayout

    /** Runs the removal screen once the delete window is confirmed. */
    var actionCallback: Callback<Unit>? = null
    /**
     * Count of selected files as of the last updateDelButton call that found a non-empty
     * selection.
     */
    var selectedCount: Int = 0

    /** The group toggle (ActionClickListener) reads the albums under this name. */
    val groups: ArrayList<AlbumItem> get() = albums

    /**
     * One month group's row: the group name, the select-all label, the inner grid and the
     * select-all checkbox image.
     */
    class AlbumViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val albumName: TextView = itemView.findViewById(R.id.album)
        val albumSize: TextView = itemView.findViewById(R.id.album_size)
        val albumList: RecyclerView = itemView.findViewById(R.id.list)
        val selectAllBox: ImageView = itemView.findViewById(R.id.album_select_all)
    }

    /**
     * Recomputes the delete button from every group's files, after any selection change.
     */
    fun updateDelButton() {
        // Example: two groups with selected files of 10 MB and 5 MB give a count of 2 and 15 MB on
        // the button.
        val selected = albums.flatMap { it.files }.filter { it.selected }
        // With nothing selected, the button is disabled and shows 0 files and a zero size.
        if (selected.isEmpty()) {
            deleteButton.isEnabled = false
            deleteButton.text = UiUtils.getString(R.string.del_video, "0", NavigationUtils.formatSizeText(2, 0L))
            UiUtils.setBackgroundRes(R.drawable.shap_b_allow_dis, deleteButton)
        } else {
            deleteButton.isEnabled = true
            selectedCount = selected.size
            deleteButton.text = UiUtils.getString(
                R.string.del_video, "$selectedCount", NavigationUtils.formatSizeText(2, selected.sumOf { it.size })
            )
            UiUtils.setBackgroundRes(R.drawable.shap_b_allow, deleteButton)
        }
    }

    /** The group toggle calls this name. */
    fun updateSelection() = updateDelButton()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { model = ViewModelProvider(it)[VideoModel::class.java] }
        totalText = view.findViewById(R.id.album_size)
        deleteButton = view.findViewById(R.id.del)
        list = view.findViewById(R.id.list)
        noData = view.findViewById(R.id.no_data)
        noDataText = view.findViewById(R.id.tv_no_data)
        nativeAd = view.findViewById(R.id.native_ad)

        // Cleared first so a recreated view does not append duplicate groups.
        albums.clear()
        // model.videos is newest first, and groupBy keeps the order in which keys are first seen.
        // Groups therefore run from the latest month down, and files stay newest first within each
        // group.
        model.videos.groupBy { NavigationUtils.formatYearMonth(it.dateAdded) }.forEach {
            albums.add(AlbumItem(it.key).apply { files.addAll(it.value) })
        }

        totalText.text = UiUtils.getString(
            R.string.total_video, "${model.videos.size}", NavigationUtils.formatSizeText(2, model.videos.sumOf { it.size })
        )
        noDataText.text = UiUtils.getString(R.string.no_data)
        NavigationUtils.setClickActionWithId(599, deleteButton, ResultCallback2(this, 9))
        // Run before the list exists, so the button already reflects any selected flags carried on
        // the model's items.
        updateDelButton()
        AdManager.showNativeAd("65", activity, nativeAd)

        // With no videos, only the empty view is shown and the list gets no adapter.
        if (albums.isEmpty()) {
            noData.visibility = View.VISIBLE
            return
        }
        noData.visibility = View.GONE
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int = albums.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                return AlbumViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.list_photo2, parent, false)
                )
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val albumViewHolder = holder as AlbumViewHolder
                val albumItem = albums[position]
                albumViewHolder.albumName.text = albumItem.name
                // The size field of a group row shows the select-all label rather than a size.
                albumViewHolder.albumSize.text = UiUtils.getString(R.string.text_select_all)
                albumViewHolder.albumList.layoutManager = GridLayoutManager(context, 3)
                // Each bind creates a new grid adapter over the group's files, and also passes the
                // group's position.
                albumViewHolder.albumList.adapter = PhotoAdapter(this@VideoFragment, albumItem.files, position)
                NavigationUtils.setClickActionWithId(
                    599, albumViewHolder.selectAllBox, ActionClickListener(this@VideoFragment, position, 1)
                )
                // The checkbox image only mirrors albumItem.selected at bind time, so it changes
                // only when the row is bound again.
                if (albumItem.selected) {
                    UiUtils.setImageRes(albumViewHolder.selectAllBox, R.drawable.gou)
                } else {
                    UiUtils.setImageRes(albumViewHolder.selectAllBox, R.drawable.album_un_sel)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
