/*
 * Shows the installed apps held by the activity-scoped LockViewModel in a RecyclerView. Each row
 * has an icon, a label and a lock-state image that reflects whether the package is in the cached
 * lock record. Tapping that image passes the row's position to AppLockClickListener, which changes
 * the record and calls back into this fragment through list, model and onDone. An empty app list
 * shows the no-data layout instead of a list and skips the native ad.
 */
package app.applock.ui

import actionlog.ActionLog
import actionlog.UiUtils
import actionlog.AppPrefs
import actionlog.NavigationUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdManager
import app.callback.ResultDispatcher
import callback.Callback
import app.network2.EventNames
import app.network2.AnalyticsEvents
import app.three.AnimationFragment
import com.clit.mana.R

class AppLockListFragment : AnimationFragment(R.layout.fragment_ai_list_all) {
    /**
     * The lock and unlock callbacks call this after they change the record.
     */
    var onDone: Callback<Unit>? = null
    /**
     * Assigned in onViewCreated from the activity's ViewModelProvider, so it is shared with the
     * activity and with other fragments that use the same provider.
     */
    lateinit var model: LockViewModel
    lateinit var list: RecyclerView
    lateinit var noDataLayout: LinearLayout
    lateinit var noDataText: TextView
    lateinit var bannerContainer: FrameLayout
    lateinit var spaceBottom: View

    override fun onResume() {
        super.onResume()
        // onViewCreated builds the list the first time; later resumes rebuild it.
        if (resumeCount > 1) initList()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        activity?.let { model = ViewModelProvider(it)[LockViewModel::class.java] }
        noDataLayout = view.findViewById(R.id.no_data)
        noDataText = view.findViewById(R.id.tv_no_data)
        bannerContainer = view.findViewById(R.id.fl_banner)
        spaceBottom = view.findViewById(R.id.space_bottom)
        list = view.findViewById(R.id.list)
        UiUtils.setTextResource(noDataText, R.string.no_data)
        ActionLog.logAction(EventNames.lockListView)
        if (model.installedApps.isEmpty()) {
            noDataLayout.isVisible = true
        } else {
            initList()
            AdManager.loadNativeAd("53", activity, bannerContainer, false, ResultDispatcher(this, 7))
            ActionLog.logAction(AnalyticsEvents.lockListShown)
        }
    }

    fun initList() {
        // Each call replaces both the layout manager and the adapter, so every row is rebound from
        // the current record state. AppUnlockCallback relies on this to redraw the list after an
        // unlock.
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = object : RecyclerView.Adapter<AppItemViewHolder>() {
            override fun getItemCount(): Int = model.installedApps.size

            override fun onBindViewHolder(holder: AppItemViewHolder, i: Int) {
                UiUtils.loadRoundedDrawable(
                    holder.itemView.findViewById(R.id.apkIcon),
                    model.installedApps[i].icon
                )
                holder.itemView.findViewById<TextView>(R.id.apkName).text = model.installedApps[i].label
                val select: ImageView = holder.itemView.findViewById(R.id.apkSelect)
                // A missing record or package list shows the row as not locked.
                val isSelected = AppPrefs.getAlRecordCached()?.packages?.contains(model.installedApps[i].packageName) ?: false
                if (isSelected){
                    UiUtils.setImageRes(select,R.drawable.al_locked)
                }else{
                    UiUtils.setImageRes(select,R.drawable.al_not_lock)
                }
                // The listener captures the bound index i, which is bound again when the holder is
                // reused for another row.
                NavigationUtils.setClickAction(
                    select,
                    AppLockClickListener(this@AppLockListFragment, i)
                )
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                i: Int
            ): AppItemViewHolder =
                AppItemViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.list_al_all, parent, false)
                )
        }
    }
    class AppItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
