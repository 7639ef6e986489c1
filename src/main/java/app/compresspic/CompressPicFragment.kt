/*
 * Shows the model's photos grouped into one row per year-month, with a three-column grid of that
 * month's photos in each row. The fragment owns the albums list, while AlbumSelectListener and
 * PhotoSelectListener flip selection flags in place. After each flip the listeners call
 * notifyItemChanged on the album row and then updateDeleteButton, so the button label follows the
 * current count. onViewCreated must run before any listener fires, because it assigns the lateinit
 * views and the model they read.
 */
package app.compresspic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdManager
import app.callback.ActionDispatcher
import app.callback.ResultDispatcher
import app.model.AlbumItem
import entity.FileItem
import callback.Callback
import app.clean.ActivityStyles
import app.three.AnimationFragment
import actionlog.ActionLog
import actionlog.NavigationUtils
import actionlog.UiUtils
import com.clit.mana.R

class CompressPicFragment : AnimationFragment(R.layout.fragment_compress_pic) {

    lateinit var model: CompressModel
    lateinit var delButton: TextView
    lateinit var selectAllLayout: LinearLayout
    lateinit var selectAllIcon: ImageView
    lateinit var noDataLayout: LinearLayout
    lateinit var noDataText: TextView
    lateinit var list: RecyclerView
    val photos = arrayListOf<FileItem>()
    /**
     * One entry per year-month group, built in onViewCreated. List positions equal adapter
     * positions, and the listeners use them as albumIndex.
     */
    val albums = arrayListOf<AlbumItem>()

    var photosCallback: Callback<List<FileItem>>? = null

    /**
     * Counts the selected photos across all albums on every call, so the result is right no matter
     * which listener changed the flags. Example: two albums with 3 and 1 selected photos give an
     * enabled button showing the b_continue text followed by "(4)".
     */
    fun updateDeleteButton() {
        val selectedPhotos = albums.flatMap { it.photos }.filter { it.selected }
        if (selectedPhotos.isEmpty()) {
            delButton.isEnabled = false
            delButton.text = UiUtils.getString(R.string.b_continue)
            UiUtils.setBackground(R.drawable.shap_b_allow_dis, delButton)

        } else {
            delButton.isEnabled = true

            val text = UiUtils.getString(R.string.b_continue) + "(" + selectedPhotos.size + ")"
            delButton.text = text
            UiUtils.setBackground(R.drawable.shap_b_allow, delButton)
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The model is scoped to the activity, and model.pics is read a few lines below, so this
        // step needs an attached activity.
        activity?.let { model = ViewModelProvider(it).get(CompressModel::class.java) }

        delButton = view.findViewById(R.id.del)
        selectAllLayout = view.findViewById(R.id.select_all)
        selectAllIcon = view.findViewById(R.id.select_all_icon)
        noDataLayout = view.findViewById(R.id.no_data)
        noDataText = view.findViewById(R.id.tv_no_data)
        list = view.findViewById(R.id.list)




        val selectAllText = view.findViewById<TextView>(R.id.select_all_text)
        selectAllText.text = UiUtils.getString(R.string.text_select_all)
        noDataText.text = UiUtils.getText(R.string.no_data)



        // New AlbumItem objects are made each time, but the FileItems placed in them are the same
        // objects held in model.pics. Their selected flags therefore carry over when the view is
        // recreated.
        photos.clear()
        albums.clear()
        // groupBy keeps the order in which keys are first seen, and the order of items within each
        // group. For example, pics from two different months give two AlbumItems, each holding
        // that month's photos in model order.
        albums.addAll(
            model.pics.groupBy { NavigationUtils.formatYearMonth(it.date) }
                .map { (dateString, dateGroup) ->
                    AlbumItem(dateString).apply { this.photos.addAll(dateGroup) }
                }
        )

        if (albums.size > 1) {
            albums.sortWith(AlbumNameComparator())
        }

        // updateDeleteButton disables this button when no photo is selected.
        NavigationUtils.setClickActionWithId(599, delButton) {
            ResultDispatcher(this, 6).apply(Unit)
        }

        // Everything selected: clear all; otherwise select all (the icon follows).
        NavigationUtils.setClickActionWithId(599, selectAllLayout) {
            ActionDispatcher(this, 6).apply(Unit)
        }


        // Runs once up front so the label counts flags already set on the shared FileItems.
        updateDeleteButton()

        // With no albums, the empty-state view shows and setup stops here. No adapter is attached,
        // and the ad and page log below are skipped.
        noDataLayout.visibility = if (albums.isEmpty()) View.VISIBLE else View.GONE
        if (albums.isEmpty()) return
        list.layoutManager = LinearLayoutManager(context)
        // Each row's child grid and select listener are rebuilt on every bind, so
        // notifyItemChanged on one row is enough to redraw its photo icons as well.
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            override fun getItemCount(): Int {
                return albums.size
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val view = LayoutInflater.from(context).inflate(R.layout.list_photo2, parent, false)
                return AlbumViewHolder(view)
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val vh = holder as AlbumViewHolder
                vh.albumName.text = albums[position].name
                vh.albumSize.text = UiUtils.getString(R.string.text_select_all)
                val layoutManager = GridLayoutManager(context, 3)
                vh.photoList.layoutManager = layoutManager
                // The row position serves as albumIndex. This matches albums because the list does
                // not change after setup.
                vh.photoList.adapter = ChildPhotoAdapter(this@CompressPicFragment, albums[position].photos, position)
                NavigationUtils.setClickAction(vh.albumSelectAll, AlbumSelectListener(this@CompressPicFragment, position))
                if (albums[position].selected) {
                    UiUtils.setImage(vh.albumSelectAll, R.drawable.gou)
                } else {
                    UiUtils.setImage(vh.albumSelectAll, R.drawable.album_un_sel)
                }
            }
        }

        // show native ad
        AdManager.showNativeAd("70", AdManager.currentActivity?.get() as FragmentActivity?, view.findViewById<ViewGroup>(
            R.id.native_ad))

        ActionLog.logAction(CompressPicKeys.pageShowEvent)
        ActivityStyles.instance.refresh()


    }





    class AlbumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val albumName: TextView = itemView.findViewById(R.id.album)
        val albumSize: TextView = itemView.findViewById(R.id.album_size)
        val photoList: RecyclerView = itemView.findViewById(R.id.list)
        val albumSelectAll: ImageView = itemView.findViewById(R.id.album_select_all)
    }

    /**
     * ChildPhotoAdapter uses this holder for each cell of an album's grid.
     */
    class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val photoImage: ImageView = itemView.findViewById(R.id.photo)
        val photoNum: TextView = itemView.findViewById(R.id.photo_num)
        val selectIcon: ImageView = itemView.findViewById(R.id.photo_sel)
    }

        companion object {
        const val NONE = 0
    }

    /**
     * Passing o2 first reverses natural String order, so names "a" and "b" are placed as "b", "a".
     */
    private class AlbumNameComparator : Comparator<AlbumItem> {
        override fun compare(o1: AlbumItem, o2: AlbumItem): Int {
            return compareValues(o2.name, o1.name)
        }
    }
}
