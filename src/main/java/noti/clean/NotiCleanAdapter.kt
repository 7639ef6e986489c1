/*
 * Binds one row for each entry in the fragment's model items, reading the list anew on every count
 * and bind so the rows follow whatever the model holds. Each row shows the app icon, title,
 * content and formatted time, and a click on its main layout opens the confirm window through
 * ActionClickListener type 0.
 */
package noti.clean

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import actionlog.NavigationUtils
import actionlog.UiUtils
import com.clit.mana.R

class NotiCleanAdapter(
    private val fragment: NotiCleanFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = fragment.model.items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(fragment.context)
            .inflate(R.layout.list_noti_clean_msg, parent, false)
        return NotiCleanViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<ImageView>(R.id.apkIcon).run{
            UiUtils.loadRoundedDrawable( this, fragment.model.items[position].icon)
        }
        holder.itemView.findViewById<TextView>(R.id.apkName).text = fragment.model.items[position].title
        holder.itemView.findViewById<TextView>(R.id.msg_content).text = fragment.model.items[position].content
        holder.itemView.findViewById<TextView>(R.id.msg_time).text = fragment.model.items[position].time.let {
            UiUtils.FORMAT_DATE_TIME.format(it)
        }


        // The position is captured at bind time, so the listener acts on whichever item was at
        // that index when the row was bound.
        NavigationUtils.setClickAction(599, holder.itemView.findViewById<RelativeLayout>(R.id.main), ActionClickListener(fragment, position, 0))

    }

    class NotiCleanViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
