package app.list

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import actionlog.UiUtils
import app.ads.AdManager
import app.callback.ActionCallback4
import app.three.AnimationFragment
import callback.Callback
import com.airbnb.lottie.LottieAnimationView
import com.clit.mana.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * App-manager scan screen: findApps runs on IO while the "one" animation loops through
 * ActionCallback4 kind 6, which hands on to listener once the apps are loaded and 4 s have passed.
 */
class AnimationStep : AnimationFragment(R.layout.fragment_scan_s) {
    lateinit var model: AppVm
    lateinit var animation: LottieAnimationView
    private lateinit var order: TextView
    private lateinit var bannerContainer: FrameLayout
    var listener: Callback<Unit>? = null
    val callback: Callback<Unit>? get() = listener
    var loaded = false
    var startTime: Long = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { model = ViewModelProvider(it)[AppVm::class.java] }
        animation = view.findViewById(R.id.animation)
        order = view.findViewById(R.id.order)
        bannerContainer = view.findViewById(R.id.fl_banner)
        order.text = UiUtils.getFormattedString(R.string.rub_scan)
        startTime = System.currentTimeMillis()
        loadAnimation(animation, "one", ActionCallback4(this, 6))

        model.listLiveData.observe(viewLifecycleOwner) {
            loaded = true
        }
        context?.let { ctx ->
            model.viewModelScope.launch(Dispatchers.IO) {
                findApps(ctx.applicationContext, model)
            }
        }
        AdManager.loadNativeAd("10", activity, bannerContainer)
    }
}
