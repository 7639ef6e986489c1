/*
 * Opens a WebView that loads one of three URLs kept as string resources, chosen by the integer
 * "key" intent extra, and sets the bar's title to match. The bar's back control closes the screen.
 */
package com.rallalia.babi.app.Five

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import actionlog.NavigationUtils
import actionlog.UiUtils
import com.rallalia.babi.databinding.ActivityWebBinding
import com.clit.mana.R

class WebActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_KEY = 0
    }

    lateinit var binding: ActivityWebBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        NavigationUtils.setClickAction(binding.bar.pre) {
            finish()
        }
        // A missing extra falls back to 0, the policy page. Any key other than 0, 1 or 2 matches
        // no branch, so nothing is loaded and the title is left as it is.
        val key = intent.getIntExtra("key", DEFAULT_KEY)
        when(key) {
            1 -> {
                binding.bar.bar.setText(UiUtils.getString(R.string.d))
                binding.w.loadUrl(UiUtils.getString(R.string.xieyi_service))
            }
            2 -> {
                // This page is shown with an empty title.
                binding.bar.bar.setText("")
                binding.w.loadUrl(UiUtils.getString(R.string.req_tlt_desc_8))
            }
            0 -> {
                binding.bar.bar.setText(UiUtils.getString(R.string.b))
                binding.w.loadUrl(UiUtils.getString(R.string.xieyi_policy))
            }
        }
    }
}
