/*
 * Shows a simple screen, built in code rather than from a layout file, with the alarm tone label
 * above the title of the device's default alarm tone. go starts it from a given context.
 */
package com.rallalia.babi.app.four

import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.clit.mana.R

/**
 * Opened from the settings bar; shows the title of the device's default alarm tone under the
 * settings row's own label.
 */
class AlarmToneActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there is no default alarm URI, or the ringtone cannot be loaded, the title is empty.
        val uri = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM)
        val title = uri?.let { RingtoneManager.getRingtone(this, it)?.getTitle(this) } ?: ""
        // Converts 16 dp to pixels. For example, at density 2.0 this gives 32 px of padding on
        // every side.
        val pad = (16 * resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(TextView(context).apply {
                setText(R.string.su_alarm_tone); textSize = 16f; setTextColor(getColor(R.color.title_0))
            })
            addView(TextView(context).apply { text = title })
        })
    }

    companion object {
        fun go(context: Context) {
            context.startActivity(Intent(context, AlarmToneActivity::class.java))
        }
    }
}
