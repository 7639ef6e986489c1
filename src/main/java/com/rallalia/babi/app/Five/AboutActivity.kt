package com.rallalia.babi.app.Five

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.rallalia.babi.databinding.ActivityAboutBinding
import com.clit.mana.R
import actionlog.NavigationUtils
import actionlog.UiUtils
import app.callback.ActionCallback
import app.callback.ActionCallback2
import app.callback.BackClickAction

class AboutActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    lateinit var binding: ActivityAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Titles are set in code through UiUtils.getFormattedString rather than from the layout.
        binding.bar.bar.text = UiUtils.getFormattedString(R.string.ab)

        binding.p.moduleTitle.text = UiUtils.getFormattedString(R.string.b_2)
        binding.s.moduleTitle.text = UiUtils.getFormattedString(R.string.d_2)

        val navigationUtils = NavigationUtils

        // All three views share actionId 599. What each click does comes only from its callback
        // class, each built with this activity and 0.
        navigationUtils.setClickActionWithId(
            599,
            binding.p.main,
            BackClickAction(this, 0)
        )

        navigationUtils.setClickActionWithId(
            599,
            binding.s.main,
            ActionCallback(this, 0)
        )

        navigationUtils.setClickActionWithId(
            599,
            binding.bar.pre,
            ActionCallback2(this, 0)
        )
    }
}
