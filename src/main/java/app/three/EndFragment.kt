/*
 * Shows the end page. The left labels come from summary, the right labels from AppVm statistics,
 * and the list holds PageEntry rows chosen by styleKey. When an activity is present, the fragment
 * shares the activity's AppVm and starts StorageBlockCoroutine on an IO coroutine. It also
 * observes statsLiveData, which fills the right labels each time it emits. The first list row uses
 * a top layout that also hosts a native ad, and each row's button passes its position to
 * ItemClickHandler with kind 0, which reads the entry back from items. A page-shown event is
 * logged with styleKey.
 */
package app.three

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdManager
import app.clean.ActivityStyles
import app.list.AppVm
import app.network2.EncodedStringTableJ
import app.network2.EventNames
import actionlog.ActionLog
import actionlog.NavigationUtils
import actionlog.UiUtils
import com.clit.mana.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notify.trigger.PageEntry
import java.util.ArrayList

class EndFragment : AnimationFragment(R.layout.fragment_end) {
    lateinit var model: AppVm
    lateinit var list: RecyclerView
    /**
     * Read back by ItemClickHandler by position, so it must keep the order the adapter shows.
     */
    val items = ArrayList<PageEntry>()
    /**
     * Read once in onViewCreated and so must be set before the view is created; when it is null
     * the two left labels show empty text.
     */
    var summary: Triple<String, String, String>? = null
    /**
     * Chooses both the list entries and the value logged with the page-shown event; it falls back
     * to the default style.
     */
    var styleKey: String = ActivityStyles.defaultStyle.key
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val activity: FragmentActivity? = getActivity()
        // model is only assigned when an activity is attached; without one, the lateinit field
        // stays unset and no statistics are loaded.
        if (activity != null) {
            model = ViewModelProvider(activity)[AppVm::class.java]
            // The fragment's view is the lifecycle owner here, not the activity. entry.first is
            // converted to Long and split into the two right-hand labels.
            model.statsLiveData.observe(viewLifecycleOwner) { entry ->
                val m = NavigationUtils.formatSizeParts(2, entry.first.toLong())
                view.findViewById<TextView>(R.id.right_x).text = m.first
                view.findViewById<TextView>(R.id.right_v).text = m.second
            }
            // Runs on a new IO scope that is not tied to the fragment's lifecycle.
            CoroutineScope(Dispatchers.IO).launch { StorageBlockCoroutine(model).execute() }
        }
        view.findViewById<TextView>(R.id.state).text = UiUtils.getFormattedString(R.string.c_c)
        view.findViewById<TextView>(R.id.left_x).text = summary?.first
        view.findViewById<TextView>(R.id.left_v).text = summary?.second
        view.findViewById<TextView>(R.id.left_desc).text = UiUtils.getFormattedString(R.string.s_saved)
        view.findViewById<TextView>(R.id.right_desc).text =
            UiUtils.getFormattedString(R.string.a_space)
        list = view.findViewById<View>(R.id.structure_list) as RecyclerView
        list.setLayoutManager(LinearLayoutManager(getContext()))
        // The list is cleared before filling, so a recreated view does not show duplicate entries.
        items.clear()
        items.addAll(ActivityStyles.entriesFor(styleKey))
        list.setAdapter(object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Only position 0 uses the top layout; for example, four entries give view types 1, 2,
            // 2, 2.
            override fun getItemViewType(position: Int): Int {
                if (position == 0) return 1
                return 2
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                if (viewType == 1) {
                    return TopViewHolder(
                        LayoutInflater.from(getContext())
                            .inflate(R.layout.list_structure_top, parent, false)
                    )
                }
                return ItemViewHolder(
                    LayoutInflater.from(getContext())
                        .inflate(R.layout.list_structure, parent, false)
                )
            }

            override fun onBindViewHolder(
                holder: RecyclerView.ViewHolder,
                position: Int
            ) {
                if (position == 0) {
                    // Each time row 0 is bound, a native ad is requested into that row's native_ad
                    // container.
                    AdManager.showNativeAd("9", getActivity(), holder.itemView.findViewById<ViewGroup>(R.id.native_ad))
                }
                // Every row, including the top one, is bound with the icon, title, desc and next
                // views, so both layouts must contain these ids. The priority, scope, delaySec and
                // limit fields are used as resource ids.
                UiUtils.setImageRes(holder.itemView.findViewById<ImageView>(sg.bigo.ads.R.id.icon), items[position].priority)
                holder.itemView.findViewById<TextView>(R.id.structure_title).text =
                    UiUtils.getFormattedString(items[position].scope)
                holder.itemView.findViewById<TextView>(R.id.structure_desc).text =
                    UiUtils.getFormattedString(items[position].delaySec)
                holder.itemView.findViewById<TextView>(R.id.next).text =
                    UiUtils.getFormattedString(items[position].limit)
                // The click handler records the bound position, so a click maps back to
                // items[position].
                NavigationUtils.setClickActionWithId(
                    599,
                    holder.itemView.findViewById<TextView>(R.id.next),
                    ItemClickHandler(this@EndFragment, position, 0)
                )
            }

            override fun getItemCount(): Int {
                return items.size
            }

            // Both holders carry no state of their own; they exist only to separate the two view
            // types.
            inner class TopViewHolder(itemView: View) :
                RecyclerView.ViewHolder(itemView)

            inner class ItemViewHolder(itemView: View) :
                RecyclerView.ViewHolder(itemView)
        })
        ActionLog.logEvent(
            EventNames.endPageShown, Pair<String?, String?>(
                EncodedStringTableJ.typeParam,
                styleKey
            )
        )
    }
}
