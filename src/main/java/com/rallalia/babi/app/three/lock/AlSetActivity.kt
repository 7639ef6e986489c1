/*
 * Shows the lock settings screen: onCreate inflates the view binding, fills every label from
 * string resources and sets each switch image from the cached record's enabled and sound flags.
 * The back arrow, both switches and the password-edit icon get click handlers built with this
 * activity, and the two switch handlers also get the record read during creation. Entering the
 * screen logs an analytics event, and leaving through back logs the record's current flags before
 * the activity closes.
 */
package com.rallalia.babi.app.three.lock

import actionlog.ActionLog
import actionlog.AppPrefs
import actionlog.NavigationUtils
import actionlog.UiUtils
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdManager
import app.callback.ActionHandler
import app.callback.ResultDispatcher
import app.media.audio.ActionListener
import app.network2.AnalyticsEvents
import app.network2.EncodedStringTableJ
import app.scan.ActionCallback
import com.rallalia.babi.databinding.ActivityAlSetBinding
import com.clit.mana.R

class AlSetActivity: AppCompatActivity() {

    companion object {
        const val NONE = 0
    }

    /**
     * Without this the property would compile to a JVM getter named getBinding, which would clash
     * with the explicit getBinding function below, so its getter is renamed.
     */
    @get:JvmName("bindingValue")
    lateinit var binding: ActivityAlSetBinding

    fun getBinding(): ActivityAlSetBinding {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlSetBinding.inflate(layoutInflater)
        setContentView(getBinding().root)

        getBinding().bar.bar.setText(UiUtils.getFormattedString(R.string.w_al_set_title))
        getBinding().alSetLock.setText(UiUtils.getFormattedString(R.string.m_6))
        getBinding().alSetLockDesc.setText(UiUtils.getFormattedString(R.string.w_al_set_lock_desc))
        getBinding().alSetNewly.setText(UiUtils.getFormattedString(R.string.w_al_set_newly_title))
        getBinding().alSetNewlyDesc.setText(UiUtils.getFormattedString(R.string.w_al_set_newly_desc))
        getBinding().alSetEditPwd.setText(UiUtils.getFormattedString(R.string.w_al_set_edit_pwd_title))
        getBinding().alSetEditPwdDesc.setText(UiUtils.getFormattedString(R.string.w_al_set_edit_pwd_desc))

        NavigationUtils.setClickActionWithId(599, getBinding().bar.pre, ResultDispatcher(this, 8))

        // When nothing is cached the record is null, both switches keep their layout images, and
        // the null record is still handed to the switch handlers.
        var record = AppPrefs.getAlRecordCached()
        if (record != null) {
            if (record.enabled) {
                UiUtils.setImageRes(getBinding().alSetLockSwitch, R.drawable.al_set_switch_on)
            } else {
                UiUtils.setImageRes(getBinding().alSetLockSwitch, R.drawable.al_set_switch_off)
            }

            if (record.sound) {
                UiUtils.setImageRes(getBinding().alSetNewlySwitch, R.drawable.al_set_switch_on)
            } else {
                UiUtils.setImageRes(getBinding().alSetNewlySwitch, R.drawable.al_set_switch_off)
            }
        }

        NavigationUtils.setClickActionWithId(599, getBinding().alSetLockSwitch, ActionCallback(2, record, this))

        NavigationUtils.setClickActionWithId(599, getBinding().alSetNewlySwitch, ActionListener(2, record, this))

        NavigationUtils.setClickActionWithId(599, getBinding().alSetRlEditPwdIcon, ActionHandler(this, 10))

        AdManager.showNativeAd("56", this, binding.nativeAd)

        ActionLog.logAction(AnalyticsEvents.LOCK_ENTER)
    }

    override fun onBackPressed() {
        // The record is read again instead of reusing the one from onCreate, so the logs reflect
        // any change made on this screen; a null record logs nothing.
        var record = AppPrefs.getAlRecordCached()

        if (record != null) {
            if (record.enabled) {
                // Value 1 means on and 2 means off, for both switch events.
                ActionLog.logAction(AnalyticsEvents.LOCK_SWITCH, Pair(EncodedStringTableJ.text13, "1"))
            } else {
                ActionLog.logAction(AnalyticsEvents.LOCK_SWITCH, Pair(EncodedStringTableJ.text13, "2"))
            }

            if (record.sound) {
                ActionLog.logAction(AnalyticsEvents.NEWLY_SWITCH, Pair(EncodedStringTableJ.text13, "1"))
            } else {
                ActionLog.logAction(AnalyticsEvents.NEWLY_SWITCH, Pair(EncodedStringTableJ.text13, "2"))
            }
        }

        // This runs after logging, so both events are sent before the default back handling closes
        // the screen.
        super.onBackPressed()
    }
}
