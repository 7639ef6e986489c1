package com.rallalia.babi.app.four

import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * Opened from the settings bar; shows the title of the device's default alarm tone.
 */
class AlarmToneActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM)
        val title = uri?.let { RingtoneManager.getRingtone(this, it)?.getTitle(this) } ?: ""
        setContentView(TextView(this).apply { text = title })
    }

    companion object {
        fun go(context: Context) {
            context.startActivity(Intent(context, AlarmToneActivity::class.java))
        }
    }
}
