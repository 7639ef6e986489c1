/*
 * Lists the audio files of the activity-scoped AudioVm grouped by year and month, with a header
 * row per group followed by its files, plus a delete button whose label shows the count and total
 * size of the selected files. onViewCreated builds the flat items list, fills the totals, wires
 * the delete click and installs an inline adapter. The header and file rows hand their adapter
 * positions to SelectToggleListener, ItemToggleListener and ItemActionListener, which change
 * selection in items by index. refreshDeleteState recomputes the button from items after setup and
 * on every header bind.
 */
package app.media.audio

import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.clit.mana.R
import actionlog.ActionLog
import actionlog.NavigationUtils
import actionlog.UiUtils
import app.callback.ResultHandler as ClickAction
import app.ads.AdManager
import callback.Callback
import entity.FileItem
import app.network2.AnalyticsEvents
import app.three.AnimationFragment
import java.util.ArrayList

class AudioFragment : AnimationFragment(R.layout.fragment_audio) {

    lateinit var model: AudioVm
    lateinit var total: TextView
    lateinit var del: TextView
    lateinit var no_data: LinearLayout
    lateinit var tvNoData: TextView
    lateinit var natFrame: FrameLayout
    lateinit var list: RecyclerView
    /**
     * Headers and files are interleaved here in display order, so an index into items is also the
     * adapter position the listeners receive.
     */
    val items = ArrayList<FileItem>()
    // Number of selected audio items
    var selectedCount: Int = INITIAL_SELECTION

    /**
     * Header rows are excluded from both the count and the size; for example, two selected files
     * of 3 MB and 1 MB give "2" and the formatted 4 MB sum, while no selection disables the button
     * and shows zero.
     */
    fun refreshDeleteState() {
        val noSelection = items.filter { !it.isHeader }.none { it.selected }
        if (noSelection) {
            UiUtils.setButtonEnabled(del, false)
            del.text = UiUtils.getString(R.string.del_audio, "0", NavigationUtils.formatSizeText(2, 0L))
        } else {
            UiUtils.setButtonEnabled(del, true)
            selectedCount = items.filter { !it.isHeader && it.selected }.size
            val size = items.filter { !it.isHeader && it.selected }.sumOf { it.size }
            del.text = UiUtils.getString(R.string.del_audio, selectedCount.toString(), NavigationUtils.formatSizeText(2, size))
        }
    }

    override fun onViewCreated(view: View, bnd: Bundle?) {
        super.onViewCreated(view, bnd)

        activity?.let {
            // The view model comes from the activity's provider, so it is the instance shared by
            // that activity's fragments; the lines below read model.audioList and need it set.
            model = ViewModelProvider(it)[AudioVm::class.java] as AudioVm
        }

        total = view.findViewById(R.id.album_size)
        del = view.findViewById(R.id.del)
        no_data = view.findViewById(R.id.no_data)
        tvNoData = view.findViewById(R.id.tv_no_data)
        natFrame = view.findViewById(R.id.native_ad)
        list = view.findViewById(R.id.list)

        // Cleared so that rebuilding the view does not append a second copy of every row.
        items.clear()
        // groupBy keeps keys in first-appearance order, so files dated March, February, March
        // yield a March group holding both March files, then a February group.
        val dateGroupedMap = model.audioList.groupBy { file ->
            NavigationUtils.formatYearMonth(file.dateAdded)
        }

        dateGroupedMap.forEach { (dateString, audioFiles) ->
            items.add(FileItem(dateString).apply {
                isHeader = true
                group = dateString
            })
            audioFiles.forEach { audioFile ->
                audioFile.group = dateString
            }
            // groupBy never yields an empty group, so last() always finds a row; only that row
            // shows the separator.
            audioFiles.last().showSep = true
            items.addAll(audioFiles)
        }

        total.text = UiUtils.getString(
            R.string.total_audio,
            model.audioList.size.toString(),
            NavigationUtils.formatSizeText(2, model.audioList.sumOf { it.size })
        )
        tvNoData.text = UiUtils.getString(R.string.no_data)
        // The delete button's click is handled by ResultHandler with kind 6.
        NavigationUtils.setClickActionWithId(599, del, ClickAction(this@AudioFragment, 6))

        refreshDeleteState()

        AdManager.showNativeAd("65", activity, natFrame)
        ActionLog.logAction(AnalyticsEvents.audioPageShow)

        // Each group adds a header, so items is empty only when audioList is.
        if (items.isEmpty()) {
            no_data.visibility = View.VISIBLE
        } else {
            list.layoutManager = LinearLayoutManager(context)
            list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = items.size
                // View type 0 is a header row and 1 is a file row; onCreateViewHolder inflates the
                // matching layout.
                override fun getItemViewType(position: Int) = if (!items[position].isHeader) 1 else 0

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    return if (viewType == 0) {
                        DateViewHolder(LayoutInflater.from(context).inflate(R.layout.list_audio_date, parent, false))
                    } else {
                        ChildViewHolder(LayoutInflater.from(context).inflate(R.layout.list_audio_child, parent, false))
                    }
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    if (holder is DateViewHolder) {
                        holder.itemView.findViewById<TextView>(R.id.album).text = items[position].name
                        holder.itemView.findViewById<TextView>(R.id.album_size).text = UiUtils.getString(R.string.text_select_all)
                        // The bound position is the header's index, which SelectToggleListener
                        // uses to find its group.
                        NavigationUtils.setClickActionWithId(599, holder.itemView.findViewById<View>(R.id.album_select_all), SelectToggleListener(this@AudioFragment, position))

                        if (items[position].selected) {
                            UiUtils.setImageRes(holder.itemView.findViewById<ImageView>(R.id.album_select_all), R.drawable.album_sel)
                        } else {
                            UiUtils.setImageRes(holder.itemView.findViewById<ImageView>(R.id.album_select_all), R.drawable.album_un_sel)
                        }
                        // Calling this on each header bind refreshes the label after a header
                        // toggle, since that toggle notifies the header's position.
                        refreshDeleteState()
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.apkName).text = items[position].name
                        holder.itemView.findViewById<TextView>(R.id.apkSize).text = NavigationUtils.formatSizeText(2, items[position].size)

                        if (items[position].showSep) {
                            holder.itemView.findViewById<View>(R.id.sep).visibility = View.VISIBLE
                        } else {
                            holder.itemView.findViewById<View>(R.id.sep).visibility = View.GONE
                        }

                        // The select icon and the rest of the row get separate handlers: the icon
                        // goes to ItemToggleListener, the whole row to ItemActionListener with
                        // kind 0.
                        NavigationUtils.setClickActionWithId(599, holder.itemView.findViewById<View>(R.id.apkSelect), ItemToggleListener(this@AudioFragment, position))
                        NavigationUtils.setClickActionWithId(599, holder.itemView, ItemActionListener(this@AudioFragment, position, 0))

                        if (items[position].selected) {
                            UiUtils.setImageRes(holder.itemView.findViewById<ImageView>(R.id.apkSelect), R.drawable.gou)
                        } else {
                            UiUtils.setImageRes(holder.itemView.findViewById<ImageView>(R.id.apkSelect), R.drawable.album_un_sel)
                        }
                    }
                }
            }
        }
    }

    class DateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object{
        const val INITIAL_SELECTION = 0
    }
    var pendingAction: Callback<Unit>? = null
}
