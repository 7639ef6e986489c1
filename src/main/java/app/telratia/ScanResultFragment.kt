/*
 * Shows the end-of-scan screen: a description and a RecyclerView of the structure entries for the
 * border style. Row 0 uses the top layout and also loads a native ad and logs the show event.
 * Every row binds its icon, title, description and button text from the entry's fields. The button
 * click goes to ClickHandler kind 0, which reads items at the bound position, so items stays
 * public and must match what the adapter shows.
 */
package app.telratia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import actionlog.ActionLog
import actionlog.NavigationUtils
import actionlog.UiUtils
import app.ads.AdManager
import app.clean.ActivityStyles
import app.network2.EventNames
import app.network2.EventParamKeys
import app.network2.ScanEventNames
import app.three.AnimationFragment
import com.clit.mana.R
import notify.trigger.PageEntry

class ScanResultFragment : AnimationFragment(R.layout.fragment_anti_s_end) {
    private lateinit var list: RecyclerView
    val items = mutableListOf<PageEntry>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { ViewModelProvider(it)[ScanViewModel::class.java] }

        view.findViewById<TextView>(R.id.desc).text = UiUtils.getFormattedString(R.string.anti_s_end_desc)
        list = view.findViewById(R.id.structure_list)
        list.layoutManager = LinearLayoutManager(context)
        // Clearing first keeps a recreated view from holding the entries twice.
        items.clear()
        items.addAll(ActivityStyles.structures(ActivityStyles.border.id))
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int {
                return items.size
            }

            override fun getItemViewType(position: Int): Int {
                // Row 0 gets view type 1 (top layout) and every other row type 2.
                return if (position == 0) 1 else 2
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                if (position == 0) {
                    val ad = holder.itemView.findViewById<ViewGroup>(R.id.native_ad)
                    // Runs on every bind of row 0, so scrolling it back into view repeats the ad
                    // request and the show log.
                    AdManager.showNativeAd("9", activity, ad)
                    ActionLog.logAction(EventNames.structureShow, EventParamKeys.type to ActivityStyles.border.id)
                }

                // Row 0 goes through these same lookups, so both layouts need these views.
                UiUtils.setImage(holder.itemView.findViewById<ImageView>(sg.bigo.ads.R.id.icon), items[position].priority)
                holder.itemView.findViewById<TextView>(R.id.structure_title).text = UiUtils.getString(items[position].scope)
                holder.itemView.findViewById<TextView>(R.id.structure_desc).text = UiUtils.getString(items[position].delaySec)
                holder.itemView.findViewById<TextView>(R.id.next).text = UiUtils.getString(items[position].limit)
                // The position is fixed when the row is bound, and ClickHandler indexes items with
                // it.
                NavigationUtils.setClickActionWithId(599, holder.itemView.findViewById<TextView>(R.id.next), ClickHandler(this@ScanResultFragment, position, 0))
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // Type 1 comes only from position 0 in getItemViewType.
                return if (viewType == 1) {
                    val top = LayoutInflater.from(context).inflate(R.layout.list_structure_top, parent, false)
                    TopViewHolder(top)
                } else {
                    val item = LayoutInflater.from(context).inflate(R.layout.list_structure, parent, false)
                    ItemViewHolder(item)
                }
            }
        }
        // Logged once each time the view is created.
        ActionLog.logAction(ScanEventNames.scanEnd)
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class TopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
