/*
 * Guides the user through two permission grants: usage access and drawing over other apps. Each
 * step's grant button is styled from an XXPermissions check at view creation. Granted steps get
 * the granted background and title_4 colour and are disabled, while the others get the grant
 * background and btn_0 colour. The close view and both grant buttons are bound to click handlers,
 * the dialog becomes cancelable by back or outside touch, and a show event is logged.
 */
package dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.clit.mana.R
import com.hjq.permissions.XXPermissions
import actionlog.ActionLog
import actionlog.NavigationUtils
import actionlog.UiUtils
import app.callback.ActionDispatcher
import app.callback.ActionHandler
import app.callback.PermissionDispatcher
import app.network2.AnalyticsEvents

class PermissionGuideWindow : BaseDialogFragment() {

    /**
     * These are lateinit and assigned in onViewCreated, so reading any of them before the view is
     * created throws UninitializedPropertyAccessException.
     */
    lateinit var detectGrant: TextView
    lateinit var showTopGrant: TextView
    lateinit var wTitle: TextView
    lateinit var showTopTitle: TextView
    lateinit var showTopDesc: TextView
    lateinit var detectTitle: TextView
    lateinit var detectDesc: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val cancel = view.findViewById<View>(R.id.`w_al_close`)
        NavigationUtils.setClickActionWithId(599, cancel, ActionDispatcher(this, 1))

        //步骤
        detectGrant = view.findViewById(R.id.`w_al_detect_grant`)
        showTopGrant = view.findViewById(R.id.`w_al_show_top_grant`)

        wTitle = view.findViewById(R.id.`w_title`)
        showTopTitle = view.findViewById(R.id.`w_al_show_top_title`)
        showTopDesc = view.findViewById(R.id.`w_al_show_top_desc`)
        detectTitle = view.findViewById(R.id.`w_al_detect_title`)
        detectDesc = view.findViewById(R.id.`w_al_detect_desc`)

        wTitle.text = UiUtils.getFormattedString(R.string.`w_al_title`)
        showTopGrant.text = UiUtils.getFormattedString(R.string.`w_al_grant`)
        detectGrant.text = UiUtils.getFormattedString(R.string.`w_al_grant`)
        showTopTitle.text = UiUtils.getFormattedString(R.string.`w_al_show_top_title`)
        showTopDesc.text = UiUtils.getFormattedString(R.string.`w_al_show_top_desc`)
        detectTitle.text = UiUtils.getFormattedString(R.string.`w_al_detect_title`)
        detectDesc.text = UiUtils.getFormattedString(R.string.`w_al_detect_desc`)
        // Usage access is checked against the application. If UiUtils.application is null, the
        // step is shown as not granted.
        val application = UiUtils.application
        if (application != null && XXPermissions.isGranted(application, "android.permission.PACKAGE_USAGE_STATS")) {
            UiUtils.setBackgroundRes(R.drawable.`shap_w_al_granted`, detectGrant)
            detectGrant.setTextColor(UiUtils.getColorValue(R.color.`title_4`))
            // Disabling the button stops clicks on a step that is already granted, even though its
            // click action is still bound below.
            detectGrant.isEnabled = false
        } else {
            UiUtils.setBackgroundRes(R.drawable.`shap_w_al_grant`, detectGrant)
            detectGrant.setTextColor(UiUtils.getColorValue(R.color.`btn_0`))
        }
        // The overlay check needs the referenced activity. If the reference is null or returns
        // null, the step is shown as not granted.
        val activityRef = activityRef?.get()
        if (activityRef != null && XXPermissions.isGranted(activityRef, "android.permission.SYSTEM_ALERT_WINDOW")) {
            UiUtils.setBackgroundRes(R.drawable.`shap_w_al_granted`, showTopGrant)
            showTopGrant.setTextColor(UiUtils.getColorValue(R.color.`title_4`))
            showTopGrant.isEnabled = false
        } else {
            UiUtils.setBackgroundRes(R.drawable.`shap_w_al_grant`, showTopGrant)
            showTopGrant.setTextColor(UiUtils.getColorValue(R.color.`btn_0`))
        }
        NavigationUtils.setClickActionWithId(599, showTopGrant, PermissionDispatcher(this, 1))
        NavigationUtils.setClickActionWithId(599, detectGrant, ActionHandler(this, 1))

        val dialog = dialog
        // Unlike the fixed prompts, this dialog can be dismissed by touching outside it or
        // pressing back.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)

        ActionLog.log(AnalyticsEvents.permissionGuideShow)
    }

    companion object {
        const val FLAG_NONE = 0x0
    }

}
