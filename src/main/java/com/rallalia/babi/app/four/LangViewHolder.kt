/*
 * Plain holder. LangActivity finds the row views by id when binding.
 */
package com.rallalia.babi.app.four

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LangViewHolder(view: View) : RecyclerView.ViewHolder(view) {

}
