/*
 * Shows stored notification messages from an activity-scoped NotiCleanVm, switching an empty-state
 * layout and attaching a list adapter when the LiveData delivers items. onViewCreated fetches the
 * model before it observes and starts the load. It also registers a schedule callback in the
 * shared NotiCleanPrefs object, which onDestroyView removes. A banner ad goes into the native ad
 * container on creation and on later resumes.
 */
package noti.clean

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import actionlog.ActionLog
import actionlog.NavigationUtils
import actionlog.UiUtils
import app.ads.AdManager
import app.callback.ActionCallback
import app.callback.ActionCallback2
import app.three.AnimationFragment
import callback.Callback
import com.clit.mana.R
import app.clean.ActivityStyles

class NotiCleanFragment : AnimationFragment(R.layout.fragment_noti_clean_list) {
    lateinit var model: NotiCleanVm
    private lateinit var notiList: RecyclerView
    private lateinit var deleteButton: TextView
    private lateinit var noDataText: TextView
    lateinit var noDataLayout: LinearLayout
    private lateinit var nativeAdContainer: FrameLayout
    var cleanCallback: Callback<Unit>? = null
    var firstLoad = true
    private var ownScheduleCallback: Callback<Unit>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The model comes from the activity's ViewModelProvider, so it outlives this view and is
        // shared with anything else that uses that activity's store.
        activity?.let { act -> model = ViewModelProvider(act).get(NotiCleanVm::class.java) }

        noDataLayout = view.findViewById(R.id.no_data)
        noDataText = view.findViewById(R.id.tv_no_data)
        nativeAdContainer = view.findViewById(R.id.native_ad)
        deleteButton = view.findViewById(R.id.del)
        notiList = view.findViewById(R.id.list)

        NavigationUtils.setClickAction(599, deleteButton, ActionCallback(this, 12))
        noDataText.setText(R.string.no_notification);
        deleteButton.text = UiUtils.getString(R.string.noti_clean_btn)

        model.listLiveData.observe(viewLifecycleOwner) { items ->
            noDataLayout.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE

            if (items.isNotEmpty()) {
                // Log only the first time the list is shown
                if (firstLoad) {
                    ActionLog.logAction(NotiCleanEvents.LIST_SHOW)
                }
                // A new layout manager and adapter are set on every non-empty emission, so the
                // adapter always reads the current model items, while firstLoad limits the show
                // event to the first such emission.
                notiList.layoutManager = LinearLayoutManager(context)
                notiList.adapter = NotiCleanAdapter(this
                )
                firstLoad = false
            }
        }

        activity?.let { act ->
            model.loadItems(act)
        }

        NotiCleanPrefs.scheduleCallback =
            ActionCallback2(
            this,
            13
        )
        ownScheduleCallback = NotiCleanPrefs.scheduleCallback

        AdManager.showBanner("27", AdManager.currentActivity?.get() as FragmentActivity?, nativeAdContainer)
        ActivityStyles.notiClean.refresh()
    }

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onDestroyView() {
        // The identity check clears the shared callback only if it is still the one this fragment
        // registered, so a newer registration is left in place.
        if (NotiCleanPrefs.scheduleCallback === ownScheduleCallback) {
            NotiCleanPrefs.scheduleCallback = null
        }
        ownScheduleCallback = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if(resumeCount >0)
            AdManager.showBanner("27", AdManager.currentActivity?.get() as FragmentActivity?, nativeAdContainer)
    }

}
