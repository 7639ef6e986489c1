/*
 * Shows the scanning screen: it plays the "one" animation, runs findAudio on the IO dispatcher
 * into the activity-scoped AudioVm, and sets ready once the list is posted. It also loads a native
 * ad into the banner slot, logs the show events and marks the current ActivityStyles entry as
 * shown.
 */
package app.media.audio

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.airbnb.lottie.LottieAnimationView
import com.clit.mana.R
import app.ads.AdManager
import app.callback.DispatchHandler
import app.clean.ActivityStyles
import app.network2.EncodedStringTableJ
import app.network2.EventNames
import app.three.AnimationFragment
import actionlog.ActionLog
import actionlog.UiUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import callback.Callback

class ScanFragment : AnimationFragment(R.layout.fragment_scan_s) {
    lateinit var model: AudioVm
    lateinit var animation: LottieAnimationView
    var callback: Callback<Unit>? = null
    private lateinit var bannerContainer: FrameLayout
    private lateinit var order: TextView
    var ready = false
    internal var startTime: Long = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            // Scoping the view model to the activity lets later screens in the same activity read
            // this audioList.
            model = ViewModelProvider(it)[AudioVm::class.java]
        }
        order = view.findViewById(R.id.order)
        animation = view.findViewById(R.id.animation)
        bannerContainer = view.findViewById(R.id.fl_banner)
        order.setText(UiUtils.getFormattedString(R.string.rub_scan))
        this.startTime = System.currentTimeMillis()

        loadAnimation(animation, "one", DispatchHandler(this, 6))

        //列表数据加载完成后标记就绪
        model.listLiveData.observe(viewLifecycleOwner) {
            ready = true
        }


        context?.let { ctx ->
            model.viewModelScope.launch(Dispatchers.IO) {
                // findAudio runs its MediaStore query on this IO thread and returns results only
                // through postValue, so the UI thread does not wait on the cursor.
                model.findAudio(ctx.applicationContext)
            }
        }

        AdManager.loadNativeAd("10", activity, this.bannerContainer)
        // The scan event carries the current style's actionId, and markShown is called only after
        // that event is logged.
        ActionLog.logAction(
            EventNames.SCAN_SHOW,
            Pair(EncodedStringTableJ.text13,
                 ActivityStyles.current.actionId)
        )
        ActionLog.logAction(EventNames.AUDIO_SCAN_SHOW)
        ActivityStyles.current.markShown()

    }


    companion object {
        const val defaultCode = 0
    }
}
