/*
 * Shows a PIN keypad for unlocking the app named in the intent, with that app's icon. Every
 * KeypadKey value is laid out in a three-column grid. Key and delete taps go to callback objects
 * bound to this activity. Back sends the user to the home screen instead of closing. AdManager
 * holds a weak reference to the activity from onCreate until onDestroy.
 */
package com.rallalia.babi.app.three.lock

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallalia.babi.databinding.ActivityAlCheckPwdBinding
import com.clit.mana.R
import app.ads.AdManager
import app.callback.ActionCallback4 as FinishCallback
import app.callback.ResultCallback
import app.network2.AnalyticsEvents
import app.network2.IntentExtras
import notify.trigger.KeypadKey
import app.scan.ClickCallback
import actionlog.ActionLog
import actionlog.AppInfoUtil
import actionlog.UiUtils
import actionlog.NavigationUtils
import java.lang.ref.WeakReference

class AlCheckPwdActivity : AppCompatActivity() {
    lateinit var binding: ActivityAlCheckPwdBinding
    /**
     * Filled from KeypadKey.values() in onCreate. Its size sets the grid's item count and its
     * order decides what each cell shows.
     */
    val keyItems = ArrayList<KeypadKey>()

    init {
        // Unused list allocation.
        ArrayList<KeypadKey>()
    }

    /**
     * Emptied in onCreate before the keypad is bound, so each creation starts with no keys
     * entered.
     */
    val pwdBuffer = ArrayList<KeypadKey>()
    var unlocked = false

    /**
     * super is not called, so back never finishes this screen. It launches the home intent
     * instead; if starting it throws, the error is printed and the screen stays.
     */
    override fun onBackPressed() {
        runCatching {
            startActivity(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME))
        }.exceptionOrNull()?.printStackTrace()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlCheckPwdBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A weak reference, so AdManager does not keep the activity alive; onDestroy clears it.
        AdManager.cachedActivity = WeakReference(this)

        binding.bar.bar.run {
            this.text = UiUtils.getFormattedString(R.string.m_6)
        }

        binding.keyHintDesc.run {
            this.text = UiUtils.getString(R.string.al_key_input_hint)
        }

        binding.bar.pre.run {
            NavigationUtils.setClickActionWithId(599, this, FinishCallback(this@AlCheckPwdActivity, 9))
        }

        // A missing extra becomes the empty string, so an absent name and an empty name take the
        // same exit.
        val pkgName: String = intent.getStringExtra(IntentExtras.PKG_NAME) ?: ""
        if (pkgName.isEmpty()) {
            finish()
            // Without this return, the icon lookup and keypad setup would run with an empty
            // package name on an activity that is already finishing.
            return
        }

        binding.pkgLogo.run {
            setImageDrawable(AppInfoUtil.getAppIcon(pkgName))
        }

        keyItems.clear()
        keyItems.addAll(KeypadKey.values())

        pwdBuffer.clear()
        binding.list.run {
            this.layoutManager = GridLayoutManager(this@AlCheckPwdActivity, 3)
            this.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckKeyViewHolder {
                    return CheckKeyViewHolder(
                        LayoutInflater.from(this@AlCheckPwdActivity)
                            .inflate(R.layout.list_al_key_in, parent, false)
                    )
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    holder.itemView.run {
                        val keyView = findViewById<TextView>(R.id.al_key)
                        val emptyView = findViewById<View>(R.id.al_empty)
                        val delView = findViewById<ImageView>(R.id.al_del)

                        // Each cell inflates all three views and shows one of them: positions 0 to
                        // 9 show a key, 10 a blank spacer, and 11 delete. For example, at position
                        // 11 the key view is hidden but still gets keyItems[11].n as its text.
                        keyView.visibility = if (position < 10) View.VISIBLE else View.GONE
                        emptyView.visibility = if (position == 10) View.VISIBLE else View.GONE
                        delView.visibility = if (position == 11) View.VISIBLE else View.GONE
                        keyView.text = keyItems[position].n

                        // Both listeners are set on every bind, so a recycled cell gets the
                        // listener for its new position. The key listener carries the position;
                        // the delete listener does not.
                        NavigationUtils.setClickActionWithId(50, delView, ResultCallback(this@AlCheckPwdActivity, 9))
                        NavigationUtils.setClickActionWithId(50, keyView, ClickCallback(this@AlCheckPwdActivity, position, 1))
                    }
                }

                override fun getItemCount(): Int {
                    return keyItems.size
                }
            }
        }

        AdManager.loadNativeAd("54", this, binding.flBanner)
        ActionLog.logAction(AnalyticsEvents.LOCK_KEYPAD_SHOW)
    }

    override fun onDestroy() {
        super.onDestroy()

        // The weak reference is cleared and the field set to null, so AdManager is not left
        // pointing at this destroyed activity.
        AdManager.cachedActivity?.clear()
        AdManager.cachedActivity = null
    }

    class CheckKeyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        const val DEFAULT_STATE = 0
    }
}
