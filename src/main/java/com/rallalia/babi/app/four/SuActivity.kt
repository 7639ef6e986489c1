/*
 * Builds a settings screen: it inflates the binding, sets the title, labels and icons of two rows,
 * and wires taps. The back control finishes the activity, the two rows open AboutActivity and
 * LangActivity, and the end bar calls AlarmToneActivity.go.
 */
package com.rallalia.babi.app.four

import actionlog.NavigationUtils
import actionlog.UiUtils
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.rallalia.babi.app.Five.AboutActivity
import com.rallalia.babi.databinding.ActivitySuBinding
import com.clit.mana.R

class SuActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySuBinding

    var lastTapTime: Long = 0
    companion object {
        const val NO_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySuBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.bar.bar.text = UiUtils.format(R.string.su)

        NavigationUtils.setClickActionWithId(599, binding.bar.pre) { finish() }

        binding.about.moduleTitle.text = UiUtils.getString(R.string.ab)
        binding.lang.moduleTitle.text = UiUtils.getString(R.string.lang_title)

        NavigationUtils.setClickActionWithId(599, binding.about.main) {
            val intent = Intent(this, AboutActivity::class.java)
            startActivity(intent)
        }
        UiUtils.setImage(binding.about.icon, R.drawable.about)

        NavigationUtils.setClickActionWithId(599, binding.lang.main) {
            val intent = Intent(this, LangActivity::class.java)
            startActivity(intent)
        }
        UiUtils.setImage(binding.lang.icon, R.drawable.lang)

        // Unlike the other controls, the end bar uses a plain click listener rather than
        // NavigationUtils.setClickActionWithId, so it does not get the 599 id the others pass.
        binding.barEnd.setOnClickListener { AlarmToneActivity.go(this) }
    }

}
