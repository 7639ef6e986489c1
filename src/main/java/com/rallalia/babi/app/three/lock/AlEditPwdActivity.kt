/*
 * Shows a PIN keypad for changing the saved PIN. It is built like the check and setup keypads:
 * every KeypadKey value in a three-column grid, with key and delete listeners in each cell bound
 * to this activity. oldPwdBuffer and newPwdBuffer hold entries as ints, and changed is a flag.
 * askPwdAgain runs a step bound to the activity for the second round of entry.
 */
package com.rallalia.babi.app.three.lock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallalia.babi.databinding.ActivityAlEditPwdBinding
import com.clit.mana.R
import app.ads.AdManager
import applock.EditKeyClick
import app.callback.ActionHandler
import app.callback.ActionHandler as KeyDeleteHandler
import app.callback.PermissionDispatcher
import app.network2.AnalyticsEvents
import notify.trigger.KeypadKey
import actionlog.ActionLog
import actionlog.UiUtils
import actionlog.NavigationUtils

class AlEditPwdActivity : AppCompatActivity() {
    lateinit var binding: ActivityAlEditPwdBinding
    var changed = false
    val keyItems = ArrayList<KeypadKey>()
    /**
     * Entries are stored as ints, unlike the KeypadKey list used on the check screen.
     */
    val oldPwdBuffer = ArrayList<Int>()
    val newPwdBuffer = ArrayList<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlEditPwdBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.bar.bar.run {
            this.text = UiUtils.getFormattedString(R.string.w_al_edit_pwd_title)
        }

        binding.keyHintDesc.run {
            this.text = UiUtils.getString(R.string.al_key_input_hint)
        }

        binding.bar.pre.run {
            // Back in the title bar goes to a PermissionDispatcher bound to this activity rather
            // than calling finish directly.
            NavigationUtils.setClickActionWithId(599, this, PermissionDispatcher(this@AlEditPwdActivity, 8))
        }

        keyItems.clear()
        keyItems.addAll(KeypadKey.values())

        // Only the new-entry buffer is reset here; oldPwdBuffer and changed keep their current
        // values.
        newPwdBuffer.clear()
        binding.list.run {
            this.layoutManager = GridLayoutManager(this@AlEditPwdActivity, 3)
            this.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditKeyViewHolder {
                    return EditKeyViewHolder(
                        LayoutInflater.from(this@AlEditPwdActivity)
                            .inflate(R.layout.list_al_key_in, parent, false)
                    )
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    holder.itemView.run {
                        val keyView = findViewById<TextView>(R.id.al_key)
                        val emptyView = findViewById<View>(R.id.al_empty)
                        val delView = findViewById<ImageView>(R.id.al_del)

                        // Same cell mapping as the other keypads: 0 to 9 show a key, 10 a spacer,
                        // 11 delete.
                        keyView.visibility = if (position < 10) View.VISIBLE else View.GONE
                        emptyView.visibility = if (position == 10) View.VISIBLE else View.GONE
                        delView.visibility = if (position == 11) View.VISIBLE else View.GONE
                        keyView.text = keyItems[position].n

                        NavigationUtils.setClickActionWithId(50, delView, KeyDeleteHandler(this@AlEditPwdActivity, 9))
                        // The key listener gets the cell position and the value 0, where the check
                        // and setup screens pass 1.
                        NavigationUtils.setClickActionWithId(50, keyView, EditKeyClick(this@AlEditPwdActivity, position, 0))
                    }
                }

                override fun getItemCount(): Int {
                    return keyItems.size
                }
            }
        }

        AdManager.loadNativeAd("55", this, binding.flBanner)
        ActionLog.logAction(AnalyticsEvents.LOCK_EDIT_SHOW)
    }

    /** Keeps the first entry and resets the keypad for the confirming one. */
    fun askPwdAgain() {
        // run() is called directly, so the step runs on the caller's thread before askPwdAgain
        // returns rather than being posted.
        androidx.activity.i_2(this, 13).run()
    }

    class EditKeyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        const val DEFAULT_STATE = 0
    }
}
