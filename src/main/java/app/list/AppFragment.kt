/*
 * Shows the user's apps from the activity-scoped AppVm, with a total size header, a select toggle
 * on each row and a delete button. The button label counts the selected apps and sums their sizes.
 * Row toggles go through ItemClickListener and the delete button through ActionCallback2, and
 * getString11 must be rerun after a selection changes to refresh the button. While rows are shown,
 * a PackageRemovedReceiver passes uninstall broadcasts to DialogCallback, and onDestroyView
 * unregisters it.
 */
package app.list

import actionlog.ActionLog
import actionlog.NavigationUtils
import actionlog.UiUtils
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.telratia.ItemClickListener
import app.callback.ActionCallback2
import app.callback.DialogCallback
import app.network2.EventNames
import app.three.AnimationFragment
import callback.Callback
import com.clit.mana.R

/**
 * Starting value for summed sizes, so an empty selection is formatted as a size of 0.
 */
private const val DEFAULT_SELECTED = 0

class AppFragment : AnimationFragment(R.layout.fragment_app) {
    var listener: Callback<Unit>? = null
    lateinit var list: RecyclerView
    /**
     * Taken from the activity's ViewModelProvider, so every fragment of the same activity sees the
     * same apps list.
     */
    lateinit var model: AppVm
    lateinit var no_data: LinearLayout
    lateinit var tvNoData: TextView

    lateinit var del: TextView
    /**
     * Set only when at least one app is selected; when nothing is selected it keeps its last
     * value.
     */
    var selectedCount = 0

    // Updates the delete button: enabled state plus selected count and total size
    fun getString11() {

        // Example: two selected apps of 3,000,000 and 1,500,000 bytes give selectedCount 2 and a
        // sum of 4,500,000, which formatSizeText turns into the size part of the label.
        if (model.apps.any { it.selected }) {
            UiUtils.setButtonEnabled(del, true)

            val selected = model.apps.filter { it.selected }
            selectedCount = selected.size
            var count = DEFAULT_SELECTED.toLong()
            for (info in selected) {
                count += info.size
            }
            val tmp = NavigationUtils.formatSizeText(2, count)
            del.text = UiUtils.getFormattedString(R.string.del_app, selectedCount.toString(), tmp)


        } else {
            // With nothing selected the button is disabled and the label shows a count of 0 and a
            // zero size.
            UiUtils.setButtonEnabled(del, false)

            val strinhg = NavigationUtils.formatSizeText(2, DEFAULT_SELECTED.toLong())
            val s0 = UiUtils.getFormattedString(R.string.del_app, 0.toString(), strinhg)
            del.text = s0

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val act = activity
        if (act != null) {
            // Assigned only when the fragment has an activity; the lines below read model.apps
            // right away, so the fragment must be attached by this point.
            model = ViewModelProvider(act)[AppVm::class.java]
        }
        no_data = view.findViewById(R.id.no_data)
        tvNoData = view.findViewById(R.id.tv_no_data)
        del = view.findViewById(R.id.del)
        list = view.findViewById(R.id.list)
        // The total covers every listed app, selected or not, and is worked out once here, so
        // later selection changes do not alter it.
        var totalSize = 0L
        for (info in model.apps) {
            totalSize += info.size
        }
        // formatSizeParts returns a pair; its first part fills the total view and its second part
        // fills total_end.
        val total = NavigationUtils.formatSizeParts(2, totalSize)

        view.findViewById<TextView>(R.id.total).text = total.first
        view.findViewById<TextView>(R.id.total_end).text = total.second
        tvNoData.text = UiUtils.getFormattedString(R.string.no_data)

        NavigationUtils.setClickActionWithId(599, del, ActionCallback2(this, 7))
        // Called once here so the button matches any selection already held in the shared model.
        getString11()
        ActionLog.logAction(EventNames.eventC0)
        // An empty list only shows the no-data view; no receiver or adapter is set up.
        if (model.apps.isEmpty()) {
            no_data.visibility = View.VISIBLE
        } else {
            val intentFilter = IntentFilter()
            intentFilter.addAction("android.intent.action.PACKAGE_REMOVED")
            // Only broadcasts whose data scheme is the e_pack string match, and
            // PackageRemovedReceiver splits the data on that same string.
            intentFilter.addDataScheme(UiUtils.getFormattedString(R.string.e_pack))
            // Registered once, while the view exists; onDestroyView unregisters it.
            if (receiver == null) {
                receiver = PackageRemovedReceiver(DialogCallback(this, 6))
                activity?.registerReceiver(receiver, intentFilter)
            }
            list.layoutManager = LinearLayoutManager(context)
            list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                // The adapter reads model.apps on every call rather than keeping a copy.
                override fun getItemCount() = model.apps.size
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): RecyclerView.ViewHolder {
                    return AppViewHolder(
                        LayoutInflater.from(context).inflate(
                            R.layout.list_app,
                            parent,
                            false
                        )
                    )
                }

                override fun onBindViewHolder(
                    holder: RecyclerView.ViewHolder,
                    position: Int
                ) {
                    UiUtils.loadRoundedDrawable(
                        holder.itemView.findViewById(
                            R.id.apkIcon
                        ), model.apps[position].icon
                    )
                    holder.itemView.findViewById<TextView>(R.id.apkName).text =
                        model.apps[position].label
                    holder.itemView.findViewById<TextView>(R.id.apkSize).text =
                        NavigationUtils.formatSizeText(2, model.apps[position].size)
                    // The click handler is rebound on each bind, so a recycled row always reports
                    // its current position.
                    NavigationUtils.setClickActionWithId(
                        599,
                        holder.itemView.findViewById(R.id.apkSelect),
                        ItemClickListener(this@AppFragment, position, 1)
                    )
                    // The icon is chosen from the selected flag on every bind, so a recycled row
                    // never keeps the previous item's state.
                    if (model.apps[position].selected) {
                        UiUtils.setImageRes(
                            holder.itemView.findViewById(R.id.apkSelect),
                            R.drawable.gou
                        )
                    } else {
                        UiUtils.setImageRes(
                            holder.itemView.findViewById(R.id.apkSelect),
                            R.drawable.album_un_sel
                        )
                    }
                }
            }
        }

    }

    /**
     * Non-null only while registered; the null check in onViewCreated keeps the receiver from
     * being registered twice.
     */
    var receiver: PackageRemovedReceiver? = null

    override fun onDestroyView() {
        // Each registration gets one unregister call; if the activity is already gone, the field
        // is cleared without unregistering.
        receiver?.let { activity?.unregisterReceiver(it) }
        receiver = null
        super.onDestroyView()
    }

    /**
     * A plain holder; onBindViewHolder looks up its child views by id each time.
     */
    class AppViewHolder(view: View) : RecyclerView.ViewHolder(view)


}
