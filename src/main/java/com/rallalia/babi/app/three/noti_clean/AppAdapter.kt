/*
 * Feeds the notification-clean settings list from the activity's view model, reading
 * activity.model.items on every bind and count instead of holding its own copy. Each row shows the
 * item's icon and label, plus a switch image chosen by its hidden flag. The switch gets a click
 * handler built with the activity and the row's position.
 */
package com.rallalia.babi.app.three.noti_clean

import actionlog.NavigationUtils
import actionlog.UiUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.telratia.ClickHandler
import com.clit.mana.R

class AppAdapter(
    private val activity: NotiCleanSetActivity,
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.list_noti_clean_app, parent, false)
        return AppViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var icon = holder.itemView.findViewById<ImageView>(R.id.apkIcon)
        UiUtils.loadRoundedDrawable(icon, activity.model.items[position].icon)

        holder.itemView.findViewById<TextView>(R.id.apkName).text = activity.model.items[position].label

        val select = holder.itemView.findViewById<ImageView>(R.id.apkSelect)

        // The handler keeps the position given at bind time, so rows must be rebound whenever the
        // item list changes for a click to reach the right item.
        NavigationUtils.setClickActionWithId(599, select, ClickHandler(activity, position, 2))

        if (activity.model.items[position].hidden) {
            UiUtils.setImageRes(select, R.drawable.al_set_switch_on)
        } else {
            UiUtils.setImageRes(select, R.drawable.al_set_switch_off)
        }
    }

    override fun getItemCount(): Int = activity.model.items.size
}
