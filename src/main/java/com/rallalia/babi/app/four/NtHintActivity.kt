/*
 * Shows a full-screen hint drawn under a transparent status bar. It has a title taken from
 * hintTitle, a fixed description and a finger icon that slides back and forth. A tap anywhere on
 * the root view is handed to DialogCallback through NavigationUtils.
 */
package com.rallalia.babi.app.four

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.appcompat.app.AppCompatActivity
import com.rallalia.babi.databinding.ActivityNtHintBinding
import com.clit.mana.R
import actionlog.NavigationUtils
import actionlog.UiUtils
import app.callback.DialogCallback

class NtHintActivity : AppCompatActivity() {
    lateinit var binding: ActivityNtHintBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNtHintBinding.inflate(layoutInflater)
        // Translucent status must be cleared and system bar backgrounds enabled for the
        // statusBarColor set below to take effect.
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = android.graphics.Color.TRANSPARENT // 状态栏透明
        setContentView(binding.root)
        binding.desc.setText(hintTitle)
        binding.dialogNtAppDesc.text = UiUtils.getFormattedString(R.string.nt_hint_desc);

        // 手指图标水平往复移动
        val animation: Animation = TranslateAnimation(
            Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, UiUtils.dpToPx(20f),
            Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f
        )
        // Each pass takes one second and then reverses, so the finger moves 20dp right and back
        // without end.
        animation.duration = 1000L
        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.REVERSE
        binding.ivFinger.startAnimation(animation)

        NavigationUtils.setClickActionWithId(599, binding.root, DialogCallback(this, 1))
    }


    companion object {
        /**
         * Shared, mutable title, computed when the companion is first used. Setting it before
         * launch changes the text that the next onCreate shows.
         */
        var hintTitle: String = UiUtils.getFormattedString(R.string.nt_hint_title)
    }

}
