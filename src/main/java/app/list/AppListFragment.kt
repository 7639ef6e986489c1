package app.list

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import android.widget.TextView
import actionlog.UiUtils
import app.ads.AdManager
import app.callback.ActionCallback3
import app.three.AnimationFragment
import callback.Callback
import com.airbnb.lottie.LottieAnimationView
import com.clit.mana.R

/**
 * Clean-up screen after the selected apps are uninstalled: the "two" animation loops through
 * ActionCallback3 kind 5, which hands the freed size to sizeCallback once 3 s have passed.
 */
class AppListFragment : AnimationFragment(R.layout.fragment_scan_s) {
    lateinit var model: AppVm
    lateinit var animation: LottieAnimationView
    private lateinit var bannerContainer: FrameLayout
    var sizeCallback: Callback<Triple<String, String, String>>? = null
    var startTime: Long = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { model = ViewModelProvider(it)[AppVm::class.java] }
        animation = view.findViewById(R.id.animation)
        bannerContainer = view.findViewById(R.id.fl_banner)
        view.findViewById<TextView>(R.id.order).text = UiUtils.getFormattedString(R.string.rub_s_end_desc)
        startTime = System.currentTimeMillis()
        loadAnimation(animation, "two", ActionCallback3(this, 5))
        AdManager.loadNativeAd("10", activity, bannerContainer)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
