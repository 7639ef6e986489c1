/*
 * Shows the notification-clean settings: a switch whose image follows
 * NotiCleanPrefs.isFeatureEnabled, and a list of installed apps. The view model comes from
 * ViewModelProvider, so it is kept across configuration changes, and findInstalledApps fills it on
 * the IO dispatcher. Each emission of itemsLiveData attaches a new AppAdapter, which reads its
 * rows from this activity's model.
 */
package com.rallalia.babi.app.three.noti_clean

import actionlog.ActionLog
import actionlog.NavigationUtils
import actionlog.UiUtils
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.ActionCallback3
import app.callback.DispatchCallback
import com.rallalia.babi.databinding.ActivityNotiCleanSetBinding
import com.clit.mana.R
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import noti.clean.ListEvents
import noti.clean.NotiCleanPrefs
import noti.clean.NotiCleanSetViewModel
import noti.clean.findInstalledApps

class NotiCleanSetActivity: AppCompatActivity() {

    companion object {
        const val NONE = 0
    }

    /**
     * Renamed so the generated getter does not clash with the getBinding function below.
     */
    @get:JvmName("bindingValue")
    lateinit var binding: ActivityNotiCleanSetBinding

    /**
     * Must be assigned before any AppAdapter is created, because the adapter reads
     * activity.model.items; onCreate sets it before observing.
     */
    lateinit var model: NotiCleanSetViewModel

    fun getBinding(): ActivityNotiCleanSetBinding {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotiCleanSetBinding.inflate(layoutInflater)
        setContentView(getBinding().root)

        model = ViewModelProvider(this).get(NotiCleanSetViewModel::class.java)

        UiUtils.setBackgroundRes(R.color.home_0, getBinding().bar.main)
        getBinding().bar.bar.setText(UiUtils.getFormattedString(R.string.noti_clean_set_title))
        getBinding().notiCleanSetSwitchTitle.setText(UiUtils.getFormattedString(R.string.noti_clean_set_desc_switch_title))
        getBinding().alSetLockDesc.setText(UiUtils.getFormattedString(R.string.noti_clean_set_desc_switch_desc))

        NavigationUtils.setClickActionWithId(599, getBinding().bar.pre, DispatchCallback(this, 8))

        if (NotiCleanPrefs.isFeatureEnabled()) {
            UiUtils.setImageRes(getBinding().notiCleanSetSwitchSwitch, R.drawable.al_set_switch_on)
        } else {
            UiUtils.setImageRes(getBinding().notiCleanSetSwitchSwitch, R.drawable.al_set_switch_off)
        }

        NavigationUtils.setClickActionWithId(599, getBinding().notiCleanSetSwitchSwitch, ActionCallback3(this, 10))

        // Replacing the layout manager and adapter on every emission rebinds all rows, so the
        // positions held by row click handlers match the new list.
        model.itemsLiveData.observe(this) {
            getBinding().list.layoutManager = LinearLayoutManager(this)
            getBinding().list.adapter = AppAdapter(this)
        }

        // The application context is captured instead of the activity because the coroutine runs
        // in viewModelScope, which can outlive this activity.
        val context = applicationContext
        val viewModel = model
        // Load the app list off the main thread
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            findInstalledApps(context, viewModel)
        }

        ActionLog.logAction(ListEvents.VIEW)
    }
}
