/*
 * Shows the scan results held in the activity-scoped ScanViewModel, or a no-data view when there
 * are none. onViewCreated binds the views, requests a native ad and logs the page. Only when
 * results exist does it then fill the header texts, register a package-removed receiver and
 * install a local adapter that reads model.results on every bind. Each row's select button opens a
 * delete confirmation through ItemClickListener, and onDestroyView undoes the receiver
 * registration so that a later view can register again.
 */
package app.telratia

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.three.AnimationFragment
import com.clit.mana.R
import actionlog.ActionLog
import actionlog.AppInfoUtil
import actionlog.NavigationUtils
import actionlog.UiUtils
import app.ads.AdManager
import app.network2.PageEvents
import app.list.PackageRemovedReceiver
import app.callback.ActionCallback2

class AntiFragment:AnimationFragment(R.layout.fragment_anti) {
    /**
     * Shared with the hosting activity because the provider is keyed on that activity; assigned
     * only in onViewCreated.
     */
    lateinit var model: ScanViewModel
    lateinit var noDataView: LinearLayout
    lateinit var totalText: TextView
    lateinit var tvNoData: TextView
    lateinit var totalEndText: TextView
    lateinit var nativeAdContainer: FrameLayout
    lateinit var list: RecyclerView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity: FragmentActivity? = getActivity()
        // When the fragment has no activity, model stays uninitialised and the isEmpty check below
        // throws UninitializedPropertyAccessException.
        activity?.let { model = ViewModelProvider(it)[ScanViewModel::class.java] }
        noDataView = view.findViewById(R.id.no_data)
        tvNoData = view.findViewById(R.id.tv_no_data)
        totalEndText = view.findViewById(R.id.total_end)
        totalText = view.findViewById(R.id.total)
        nativeAdContainer = view.findViewById(R.id.native_ad)
        list = view.findViewById(R.id.list)
        AdManager.showNativeAd("65", getActivity(), nativeAdContainer)
        ActionLog.logAction(PageEvents.antiPage)
        // Emptiness is checked once per view creation; the adapter and the receiver are set up
        // only in the non-empty branch.
        if (model.results.isEmpty()) {
            noDataView.visibility = View.VISIBLE
        } else {
            totalText.text = UiUtils.getFormattedString(R.string.issue_count, model.results.size.toString())
            tvNoData.setText(UiUtils.getString(R.string.no_data))
            totalEndText.setText(UiUtils.getString(R.string.anti_desc_found))
            // Matches package-removal broadcasts whose data uses the scheme read from the string
            // resource.
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_PACKAGE_REMOVED)
                addDataScheme(UiUtils.getString(R.string.e_pack))
            }
            val activity: FragmentActivity? = getActivity()
            // Registered once, while the view exists; onDestroyView unregisters it.
            if (receiver == null) {
                receiver = PackageRemovedReceiver(ActionCallback2(this, 6))
                activity?.registerReceiver(receiver, filter)
            }
            list.layoutManager = LinearLayoutManager(context)
            // Declared as a local class so it captures the fragment's model and resources; its
            // item count and rows reflect the current contents of model.results.
            class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount(): Int {
                    return model.results.size
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    holder.itemView.findViewById<TextView>(R.id.apkName).text = model.results[position].label
                    val icon = holder.itemView.findViewById<ImageView>(R.id.apkIcon)
                    val packageName = model.results[position].packageName
                    // Installed packages get the list_apk icon and missing ones get list_anti,
                    // re-checked on every bind.
                    when (AppInfoUtil.isPackageInstalled(packageName)) {
                        true -> UiUtils.setImageRes(icon, R.drawable.list_apk)
                        false -> UiUtils.setImageRes(icon, R.drawable.list_anti)
                    }
                    // The listener keeps the bound position, so a click opens the confirmation for
                    // whichever result sits at that index in model.results.
                    NavigationUtils.setClickActionWithId(
                        599,
                        holder.itemView.findViewById<ImageView>(R.id.apkSelect),
                        ItemClickListener(
                            hostFragment = this@AntiFragment,
                            position = position,
                            launchKind = 0)
                    )

                    // Levels of 8 and above use the _m drawable, colour and text; for example,
                    // level 8 picks shap_a_l_m, while level 7 falls to shap_a_l_r.
                    if (model.results[position].level >= 8) {
                        holder.itemView.findViewById<TextView>(R.id.apkLevel)
                            .background = resources.getDrawable(R.drawable.shap_a_l_m)
                        holder.itemView.findViewById<TextView>(R.id.apkLevel)
                            .setTextColor(resources.getColor(R.color.a_level_m))
                        holder.itemView.findViewById<TextView>(R.id.apkLevel)
                            .setText(UiUtils.getFormattedString(R.string.anti_list_m))
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.apkLevel)
                            .background = resources.getDrawable(R.drawable.shap_a_l_r)
                        holder.itemView.findViewById<TextView>(R.id.apkLevel)
                            .setTextColor(resources.getColor(R.color.a_level_r))
                        holder.itemView.findViewById<TextView>(R.id.apkLevel)
                            .setText(UiUtils.getFormattedString(R.string.anti_list_r))
                    }
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    // Inflated with attachToRoot false because RecyclerView adds the item view to
                    // the list itself.
                    val view: View = LayoutInflater.from(context).inflate(R.layout.list_anti, parent, false)
                    return AntiItemViewHolder(view)
                }
            }

            list.adapter = Adapter()
        }
    }

    /**
     * Non-null only while registered; the null check in onViewCreated relies on this.
     */
    var receiver: PackageRemovedReceiver? = null

    override fun onDestroyView() {
        // Unregistering before super and then clearing the field means a recreated view registers
        // a fresh receiver instead of skipping registration.
        receiver?.let { activity?.unregisterReceiver(it) }
        receiver = null
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
