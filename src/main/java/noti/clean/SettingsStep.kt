/*
 * Sets the cleaning text, records the start time and starts the "eight" animation with a
 * DispatchCallback of kind 7. It then observes the activity-scoped NotiCleanVm's loading LiveData
 * to set dataLoaded, and launches removeMessageJob on IO. startTime and dataLoaded are the shared
 * state that the animation's end check reads.
 */
package noti.clean

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.callback.DispatchCallback
import app.three.AnimationFragment
import callback.Callback
import com.airbnb.lottie.LottieAnimationView
import com.clit.mana.R
import actionlog.UiUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The cleaning page: RemoveMessageJob empties the caught notifications while the animation plays
 * (DispatchCallback kind 7 loops until the job is done and 3 s have passed), then callback runs.
 */
class SettingsStep : AnimationFragment(R.layout.fragment_scan_s) {
    var callback: Callback<Unit>? = null
    lateinit var animation: LottieAnimationView
    lateinit var order: TextView
    lateinit var model: NotiCleanVm
    var startTime: Long = 0
    var dataLoaded = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel is activity-scoped, so every fragment of the same activity gets this same
        // instance. If activity were null the lateinit model would stay unset, and the reads below
        // would throw.
        activity?.let { model = ViewModelProvider(it)[NotiCleanVm::class.java] }
        animation = view.findViewById(R.id.animation)
        order = view.findViewById(R.id.order)
        order.text = UiUtils.getFormattedString(R.string.t_cleaning)

        // startTime is taken just before the animation starts, so the minimum playing time is
        // counted from this point.
        startTime = System.currentTimeMillis()
        loadAnimation(animation, "eight", DispatchCallback(this, 7))

        // Any emission, whatever its value, sets the flag. The observer is tied to
        // viewLifecycleOwner, so it is removed when the view is destroyed.
        model.loadingLiveData.observe(viewLifecycleOwner) {
            dataLoaded = true
        }
        // This local copy lets the IO coroutine hold the instance itself instead of reading the
        // fragment's lateinit field from another thread.
        val model = model
        // The job runs in viewModelScope, not the fragment's scope. It therefore continues if the
        // view is destroyed and is cancelled only when the ViewModel is cleared.
        model.viewModelScope.launch(Dispatchers.IO) {
            removeMessageJob(model)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
