package app.gallery

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import actionlog.UiUtils
import app.ads.AdManager
import app.callback.ActionCallback3
import app.three.AnimationFragment
import callback.Callback
import com.airbnb.lottie.LottieAnimationView
import com.clit.mana.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Photo scan screen: findPhotos runs on IO while the "one" animation loops through
 * ActionCallback3 kind 6, which hands on to callback once the photos are loaded and 4 s have passed.
 */
class PhotoPageFragment : AnimationFragment(R.layout.fragment_scan_s) {
    lateinit var model: PhotoViewModel
    lateinit var animation: LottieAnimationView
    private lateinit var order: TextView
    private lateinit var bannerContainer: FrameLayout
    var callback: Callback<Unit>? = null
    val scanCallback: Callback<Unit>? get() = callback
    var dataLoaded = false
    var startTime: Long = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { model = ViewModelProvider(it)[PhotoViewModel::class.java] }
        animation = view.findViewById(R.id.animation)
        order = view.findViewById(R.id.order)
        bannerContainer = view.findViewById(R.id.fl_banner)
        order.text = UiUtils.getFormattedString(R.string.rub_scan)
        startTime = System.currentTimeMillis()
        reloadData()

        model.listLiveData.observe(viewLifecycleOwner) {
            dataLoaded = true
        }
        context?.let { ctx ->
            model.viewModelScope.launch(Dispatchers.IO) {
                model.findPhotos(ctx.applicationContext)
            }
        }
        AdManager.loadNativeAd("10", activity, bannerContainer)
    }

    /** Plays the scan animation once more; ActionCallback3 kind 6 checks again when it ends. */
    fun reloadData() {
        loadAnimation(animation, "one", ActionCallback3(this, 6))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
