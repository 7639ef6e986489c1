/*
 * Lists the installed apps whose package is in the cached lock record, with a lock icon on each
 * row, or shows a no-data view when none match. The rows come from the shared LockViewModel's
 * installedApps, so the list stays empty until that list has been filled. The list is refreshed
 * when the view is created and again on later resumes. The fragment also logs open and view events
 * and loads a native ad into the banner frame.
 */
package app.applock.ui

import actionlog.ActionLog
import actionlog.AppPrefs
import actionlog.NavigationUtils
import actionlog.UiUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdManager
import app.callback.DispatchCallback
import app.network2.AnalyticsEvents
import app.network2.EventNames
import app.three.AnimationFragment
import app.three.ItemClickHandler
import com.clit.mana.R
import callback.Callback
import appinfo.AppInfo2

class LockedAppsFragment : AnimationFragment(R.layout.fragment_ai_list_locked) {

    lateinit var model: LockViewModel
    lateinit var no_data: LinearLayout
    lateinit var tvNoData: TextView
    lateinit var flBanner: FrameLayout
    lateinit var spaceBottom: View
    lateinit var list: RecyclerView

    var resultListener: Callback<Unit>? = null

    val apps = ArrayList<AppInfo2>()

    override fun onResume() {
        super.onResume()
        // The list is refreshed here only once resumeCount exceeds 1, because onViewCreated
        // already runs refreshList itself.
        if (resumeCount > 1) refreshList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The model comes from the activity's provider, so it is the same LockViewModel instance
        // that the activity's other fragments receive.
        activity?.let {
            val viewModelProvider = ViewModelProvider(it)
            model = viewModelProvider.get(LockViewModel::class.java)
        }

        no_data = view.findViewById(R.id.no_data)
        tvNoData = view.findViewById(R.id.tv_no_data)
        flBanner = view.findViewById(R.id.fl_banner)
        spaceBottom = view.findViewById(R.id.space_bottom)
        list = view.findViewById(R.id.list)

        tvNoData.text = UiUtils.getFormattedString(R.string.no_data)

        ActionLog.logAction(EventNames.lockedListOpen)
        refreshList()

        // The banner ad is requested after the list is filled, and its result goes to a
        // DispatchCallback on this fragment with 6.
        AdManager.loadNativeAd("53", activity, flBanner, false, DispatchCallback(this, 6))
        ActionLog.logAction(AnalyticsEvents.lockedListView)
    }

    fun refreshList() {
        apps.clear()
        // The record is read again for each app, and a null record or a missing package list
        // leaves every app out.
        apps.addAll(
            model.installedApps.filter {
                (AppPrefs.getAlRecordCached()?.packages?.contains(it.packageName) == true)
            }
        )
        // An empty result makes the no-data view visible. The list's layout manager and adapter
        // are kept, and the adapter is told that its rows are gone.
        if (apps.isEmpty()) {
            no_data.visibility = View.VISIBLE
            list.adapter?.notifyDataSetChanged()
        } else {
            no_data.visibility = View.GONE
            // A new layout manager and adapter are set on every non-empty refresh, so the rows
            // rebind from the fresh apps list.
            list.layoutManager = LinearLayoutManager(context)
            list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    val view = LayoutInflater.from(context).inflate(R.layout.list_al_all, parent, false)
                    return AppViewHolder(view)
                }

                override fun getItemCount(): Int {
                    return apps.size
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
                    UiUtils.loadRoundedDrawable(holder.itemView.findViewById<ImageView>(R.id.apkIcon), apps[pos].icon)
                    holder.itemView.findViewById<TextView>(R.id.apkName).text = apps[pos].label

                    UiUtils.setImageRes(holder.itemView.findViewById<ImageView>(R.id.apkSelect), R.drawable.al_locked)
                    // The lock icon's click handler carries this fragment, the row position and 2,
                    // and the position is fixed at bind time.
                    NavigationUtils.setClickActionWithId(599, holder.itemView.findViewById<ImageView>(R.id.apkSelect), ItemClickHandler(this@LockedAppsFragment, pos, 2))
                }
            }
        }
    }

    class AppViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
