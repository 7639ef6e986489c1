/*
 * Shows a scanning screen on the activity-scoped VideoModel: it plays the animation keyed one,
 * starts FindVideosJob on the IO dispatcher in the view model's scope, loads a native ad banner
 * and logs show events. loaded turns true once the model's list LiveData emits, and startTime
 * records when the view was created. Because the model comes from the activity, the job and other
 * fragments of that activity share one instance.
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
import app.callback.ResultCallback
import app.three.AnimationFragment
import callback.Callback
import app.clean.ActivityStyles
import app.network2.EventNames
import app.network2.EventParams
import com.airbnb.lottie.LottieAnimationView
import com.clit.mana.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OrderScanFragment : AnimationFragment(R.layout.fragment_scan_s) {
    var callback: Callback<Unit>? = null
    lateinit var model: VideoModel
    lateinit var orderText: TextView
    var loaded = false
    var startTime = 0L

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // The fragment must be attached here, since model is lateinit and is read below.
        activity?.let {
            model = ViewModelProvider(it)[VideoModel::class.java] as VideoModel
        }

        orderText = view.findViewById(R.id.order)
        animation = view.findViewById(R.id.animation)
        bannerContainer = view.findViewById(R.id.fl_banner)

        orderText.text = UiUtils.getFormattedString(
            R.string.rub_scan
        )

        // Milliseconds since the epoch at view creation.
        startTime = System.currentTimeMillis()

        loadAnimation(animation, "one", ResultCallback(this, 13))

        // Any emission, even an empty list, sets loaded; nothing here resets it to false.
        model.listLiveData.observe(viewLifecycleOwner) {
            loaded = true
        }

        // The job gets the application context rather than the fragment's, and runs in
        // viewModelScope, so it outlives this view until the view model is cleared.
        val iContext = context
        if (iContext != null) {
            model.viewModelScope.launch(
                Dispatchers.IO,
                block = FindVideosJob(model, iContext.applicationContext)
            )
        }

        AdManager.loadNativeAd("10", activity, bannerContainer)

        // Logs the show event with the current action's id before that action is marked as shown.
        ActionLog.logAction(
            EventNames.ORDER_SCAN_SHOW,
            EventParams.ACTION_ID to ActivityStyles.currentAction.actionId
        )
        ActionLog.logAction(EventNames.ORDER_SCAN_ENTER)
        ActivityStyles.currentAction.markShown()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Assigned in onViewCreated; reading either lateinit view before then throws.
     */
    lateinit var animation: LottieAnimationView
    lateinit var bannerContainer: FrameLayout
}
