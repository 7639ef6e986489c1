/*
 * Runs the scan screen. It plays an animation and starts RemovePhotosCoroutine on the IO
 * dispatcher inside the activity-scoped view model's scope. It also loads a native ad into the
 * banner area and logs that the page was shown. resultReceived turns true once loadingLiveData
 * emits.
 */
package app.gallery

import actionlog.ActionLog
import actionlog.UiUtils
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.ads.AdManager
import app.callback.ResultDispatcher
import callback.Callback
import app.network2.EventNames
import app.three.AnimationFragment
import com.airbnb.lottie.LottieAnimationView
import com.clit.mana.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScanFragment : AnimationFragment(R.layout.fragment_scan_s) {
    var resultReceived = false
    lateinit var animation: LottieAnimationView
    lateinit var bannerContainer: FrameLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            model = ViewModelProvider(it).get(PhotoViewModel::class.java)
        }
        animation = view.findViewById(R.id.animation)
        bannerContainer = view.findViewById(R.id.fl_banner)
        UiUtils.setTextResource(view.findViewById(R.id.order), R.string.rub_s_end_desc)
        loadAnimation(animation, "two",ResultDispatcher(this,10)
        )

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed; any emitted
        // value, whatever it holds, sets the flag.
        model.loadingLiveData.observe(viewLifecycleOwner) {
            resultReceived = true
        }
        // The work runs in the view model's scope and so is not cancelled with this fragment's
        // view; it receives the application context, and nothing is launched when no context is
        // available.
        context?.applicationContext?.let {
            model.viewModelScope.launch(
                Dispatchers.IO,
                block = RemovePhotosCoroutine(model, it)
            )
        }
        AdManager.loadNativeAd("10", activity, bannerContainer)

        ActionLog.logAction(EventNames.SCAN_PAGE_SHOWN)
    }

    companion object {
        const val ZERO = 0
    }

    lateinit var model: PhotoViewModel
    var callback: Callback<Triple<String, String, String>>? = null
}
