/*
 * Shows the PIN keypad used to set up a PIN. It has the same three-column KeypadKey grid and
 * listeners bound to the activity as the other lock screens. confirmPwdBuffer is cleared on each
 * create. The banner ad chosen depends on whether a cached lock record with a non-empty label
 * exists. startSecondSetting runs a task for the step after a full entry.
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
import com.rallalia.babi.databinding.ActivityAlInitPwdBinding
import com.clit.mana.R
import app.ads.AdManager
import app.media.audio.ItemActionListener
import app.callback.BackClickAction
import app.callback.ActionCallback as DeleteKeyAction
import app.network2.AnalyticsEvents
import app.tasks.DispatchTask
import notify.trigger.KeypadKey
import actionlog.ActionLog
import actionlog.AppPrefs
import actionlog.UiUtils
import actionlog.NavigationUtils

class AlInitPwdActivity : AppCompatActivity() {
    lateinit var binding: ActivityAlInitPwdBinding
    var initialized = false
    val keyItems = ArrayList<KeypadKey>()
    val firstPwdBuffer = ArrayList<Int>()
    val confirmPwdBuffer = ArrayList<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlInitPwdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.bar.bar.run {
            this.text = UiUtils.getFormattedString(R.string.m_6)
        }

        binding.keyHintDesc.run {
            this.text = UiUtils.getString(R.string.al_key_input_hint)
        }

        binding.bar.pre.run {
            // Back in the bar goes through a BackClickAction bound to this activity.
            NavigationUtils.setClickActionWithId(599, this, BackClickAction(this@AlInitPwdActivity, 8))
        }

        keyItems.clear()
        keyItems.addAll(KeypadKey.values())

        // Only the confirmation buffer is reset; firstPwdBuffer and initialized keep their values.
        confirmPwdBuffer.clear()
        binding.list.run {
            this.layoutManager = GridLayoutManager(this@AlInitPwdActivity, 3)
            this.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InitKeyViewHolder {
                    return InitKeyViewHolder(
                        LayoutInflater.from(this@AlInitPwdActivity)
                            .inflate(R.layout.list_al_key_in, parent, false)
                    )
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    holder.itemView.run {
                        val keyView = findViewById<TextView>(R.id.al_key)
                        val emptyView = findViewById<View>(R.id.al_empty)
                        val delView = findViewById<ImageView>(R.id.al_del)

                        keyView.visibility = if (position < 10) View.VISIBLE else View.GONE
                        emptyView.visibility = if (position == 10) View.VISIBLE else View.GONE
                        delView.visibility = if (position == 11) View.VISIBLE else View.GONE
                        // The cell mapping sets positions 0 to 9 as keys, 10 as a spacer and 11 as
                        // delete, so keyItems must line up with that order.
                        keyView.text = keyItems[position].n

                        // Delete and key listeners are set again on every bind, so a recycled cell
                        // takes the listener for its current position.
                        NavigationUtils.setClickActionWithId(50, delView, DeleteKeyAction(this@AlInitPwdActivity, 10))
                        NavigationUtils.setClickActionWithId(50, keyView, ItemActionListener(this@AlInitPwdActivity, position, 1))
                    }
                }

                override fun getItemCount(): Int {
                    return keyItems.size
                }
            }
        }

        // Ad 52 is used when no cached record exists or its label is empty, and 71 otherwise.
        // Because || short-circuits, alRecord!! is reached only after the cached read returned
        // non-null.
        if (AppPrefs.getAlRecordCached() == null || AppPrefs.alRecord!!.label.isEmpty())
            AdManager.loadNativeAd("52", this, binding.flBanner)
        else
            AdManager.loadNativeAd("71", this, binding.flBanner)

        ActionLog.logAction(AnalyticsEvents.LOCK_KEYPAD_SHOW)
    }

    /** Checks a full entry against the saved PIN, or keeps it and asks for it again. */
    fun startSecondSetting() {
        // The task is built with this activity and the value 5, and it runs at once on the calling
        // thread.
        DispatchTask(this, 5).run()
    }

    class InitKeyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        const val DEFAULT_STATE = 0
    }
}
