/*
 * Handles the result value handed back by a dialog or ad flow, branching on kind: for kind 0 it
 * follows up a deletion by showing a DeleteSuccessDialog for the FileInfo over the AntiFragment's
 * activity, and for any other kind it logs a photo action on success and switches the
 * PhotoActivity to its result fragment. target and payload are untyped, so each branch casts them,
 * and a kind paired with the wrong target or payload type throws ClassCastException.
 */
package app.telratia

import com.rallalia.babi.app.three.photo.PhotoActivity
import com.clit.mana.R
import actionlog.ActionLog
import app.network2.EventNames
import app.network2.EventParams
import app.clean.ActivityStyles
import dialog.DeleteSuccessDialog
import ads.admob.MultiCallbackStub
import callback.Callback
import entity.FileInfo

class ActionCallback(
    val kind: Int,
    val target: Any,
    val payload: Any,
) : Callback<Any?> {

    override fun apply(value: Any?) {
        when (kind) {

            0 -> {
                val antiFragment = target as AntiFragment
                val fileInfo = payload as FileInfo
                value as Boolean
                val dialog = DeleteSuccessDialog().apply { model = fileInfo }
                dialog.showDialog(
                    activity = antiFragment.activity,
                    windowId = R.layout.window_tl_del_suc,
                    pop = false,
                    underKeyboard = false,
                    callback = MultiCallbackStub(2)
                )
            }

            else -> {
                // Every kind other than 0 lands here, so target must be a PhotoActivity and
                // payload a Triple.
                val photoActivity = target as PhotoActivity
                @Suppress("UNCHECKED_CAST")
                val toolbarHolder = payload as Triple<String, String, String>
                val success = value as Boolean
                if (success) {
                    ActionLog.logAction(
                        EventNames.photoAction,
                        Pair(EventParams.style,
                            ActivityStyles.photo.value))
                }
                // The bar text is cleared before the result fragment is prepared; the event is
                // logged only when value is true, while the fragment switch happens either way.
                photoActivity.binding.bar.bar.text = ""
                val resultFragment = photoActivity.resultFragment
                resultFragment.styleKey = ActivityStyles.photo.value
                resultFragment.summary = toolbarHolder
                photoActivity.prepareFragment(resultFragment)
                photoActivity.currentMode = photoActivity.modeAd
            }

        }
    }
}
