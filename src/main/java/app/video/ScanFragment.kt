/*
 * Shows a second scanning screen on the same layout as the order scan: it plays the animation
 * keyed two, starts CompressJob on the IO dispatcher in the activity-scoped VideoModel's scope,
 * loads a native ad banner and logs one show event. loaded turns true once the model's loading
 * LiveData emits, and startTime records when the view was created.
 */
package app.video

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import actionlog.ActionLog
import actionlog.UiUtils
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.ads.AdManager
import app.callback.ActionCallback4
import app.three.AnimationFragment
import callback.Callback
import app.network2.EventNames
import com.airbnb.lottie.LottieAnimationView
import com.clit.mana.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScanFragment : AnimationFragment(R.layout.fragment_scan_s) {
    lateinit var model: VideoModel
    var loaded = false
    var startTime = 0L
    var callback: Callback<Triple<String, String, String>>? = null

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // The fragment must be attached here, since model is lateinit and is read below.
        activity?.let {
            model = ViewModelProvider(it)[VideoModel::class.java] as VideoModel
        }

        animation = view.findViewById(R.id.animation)
        bannerContainer = view.findViewById(R.id.fl_banner)
        val orderText = view.findViewById<TextView>(R.id.order)
        orderText.text = UiUtils.getFormattedString(
            R.string.rub_s_end_desc
        )

        startTime = System.currentTimeMillis()

        loadAnimation(animation, "two", ActionCallback4(this, 12))

        // Any emission sets loaded, whatever its value; nothing here resets it.
        model.loadingLiveData.observe(viewLifecycleOwner) {
            loaded = true
        }

        // The job gets the application context and runs in viewModelScope, so it continues past
        // this view's lifetime until the view model is cleared.
        val icontext = context
        if (icontext != null) {
            model.viewModelScope.launch(
                Dispatchers.IO,
                block = CompressJob(model, icontext.applicationContext)
            )
        }

        AdManager.loadNativeAd("10", activity, bannerContainer)

        ActionLog.logAction(EventNames.SCAN_SHOW)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
    lateinit var animation: LottieAnimationView
    lateinit var bannerContainer: FrameLayout
}
