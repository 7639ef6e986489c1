/*
 * Plain holder for list_anti rows; AntiFragment's adapter finds the child views by id on each
 * bind.
 */
package app.telratia

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AntiItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
