/*
 * Shows the end-of-scan screen while the selected audio is deleted: it plays the "two" animation,
 * launches removeAudio on the IO dispatcher and sets ready once removeAudio posts to
 * loadingLiveData. The AudioVm comes from the activity, so it holds the audioList and selected
 * flags set earlier in the same activity.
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
import app.callback.DialogCallback
import app.network2.EventNames
import app.three.AnimationFragment
import actionlog.ActionLog
import actionlog.UiUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import callback.Callback

class ScanDoneFragment : AnimationFragment(R.layout.fragment_scan_s) {
    lateinit var model: AudioVm
    lateinit var animation: LottieAnimationView
    private lateinit var bannerContainer: FrameLayout
    var ready = false

    var callback: Callback<Triple<String, String, String>>? = null
    internal var startTime: Long = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            model = ViewModelProvider(it)[AudioVm::class.java]
        }

        animation = view.findViewById(R.id.animation)

        bannerContainer = view.findViewById(R.id.fl_banner)
        view.findViewById<TextView>(R.id.order).setText(
            UiUtils.getFormattedString(
                R.string.rub_s_end_desc
            )
        )


        this.startTime = System.currentTimeMillis()

        loadAnimation(animation, "two", DialogCallback(this, 7))

        // removeAudio posts only after it has visited every selected entry, so ready marks the end
        // of the deletion pass.
        model.loadingLiveData.observe(viewLifecycleOwner) {
            this.ready = true
        }


        // Passing the application context keeps the coroutine from holding this fragment's
        // context.
        context?.applicationContext?.let { ctx ->
            model.viewModelScope.launch(Dispatchers.IO) {
                model.removeAudio(ctx)
            }
        }
        AdManager.loadNativeAd("10", activity, this.bannerContainer)
        ActionLog.logAction(EventNames.AUDIO_SCAN_END_SHOW)
    }


    companion object {
        const val defaultCode = 0
    }

}
