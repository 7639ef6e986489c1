/*
 * Builds the result page of a clean. The optional stateText replaces the header text. A
 * RecyclerView then lists the PageEntry rows that ActivityStyles.entriesFor gives for source, each
 * with an icon, a title, a description and a button that navigates to that entry. The first row
 * uses a separate layout that also hosts a native ad. Callers must set stateText and source before
 * the view is created, because onViewCreated reads them only once.
 */
package app.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import actionlog.NavigationUtils
import actionlog.UiUtils
import app.ads.AdManager
import app.clean.ActivityStyles
import app.three.AnimationFragment
import callback.Callback
import com.clit.mana.R
import notify.trigger.PageEntry

/**
 * Result screen of a clean: stateText on top, then the other features (every entry but source).
 * Both are read in onViewCreated, so they are set before the fragment is shown.
 */
class RubEndFragment : AnimationFragment(R.layout.fragment_rub_end) {
    /** Null keeps the layout's own text. */
    var stateText: String? = null
    /**
     * Key of the feature the page is shown for. It falls back to the default style's key when a
     * caller leaves it unset.
     */
    var source: String = ActivityStyles.defaultStyle.key
    val items = ArrayList<PageEntry>()
    lateinit var list: RecyclerView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stateText?.let { view.findViewById<TextView>(R.id.state).text = it }
        list = view.findViewById(R.id.structure_list)
        list.layoutManager = LinearLayoutManager(context)
        // Cleared first so that a recreated view does not append the same entries a second time.
        items.clear()
        items.addAll(ActivityStyles.entriesFor(source))
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Row 0 uses the top layout with the native ad slot.
            override fun getItemViewType(position: Int) = if (position == 0) 1 else 2

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // viewType 1, which only row 0 gets, inflates the top layout holding the native_ad
                // slot. Every other row uses the plain row layout.
                val layout = if (viewType == 1) R.layout.list_structure_top else R.layout.list_structure
                return ItemViewHolder(LayoutInflater.from(context).inflate(layout, parent, false))
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Only row 0 asks for a native ad, and it asks again each time that row is bound.
                if (position == 0) {
                    AdManager.showNativeAd("9", activity, holder.itemView.findViewById<ViewGroup>(R.id.native_ad))
                }
                val entry = items[position]
                // The entry's priority field serves as the icon image, and scope, delaySec and
                // limit go through the same string formatter used for the title, description and
                // button text.
                UiUtils.setImageRes(holder.itemView.findViewById<ImageView>(sg.bigo.ads.R.id.icon), entry.priority)
                holder.itemView.findViewById<TextView>(R.id.structure_title).text = UiUtils.getFormattedString(entry.scope)
                holder.itemView.findViewById<TextView>(R.id.structure_desc).text = UiUtils.getFormattedString(entry.delaySec)
                holder.itemView.findViewById<TextView>(R.id.next).text = UiUtils.getFormattedString(entry.limit)
                // Only the next button navigates. The lambda captures the entry of this bind, so a
                // recycled holder that is rebound gets a new handler for its new entry.
                NavigationUtils.setClickActionWithId(599, holder.itemView.findViewById<TextView>(R.id.next),
                    Callback { NavigationUtils.navigateByStructure(entry, activity) })
            }

            override fun getItemCount() = items.size
        }
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
