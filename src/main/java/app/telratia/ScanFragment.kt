package app.telratia

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import actionlog.UiUtils
import app.ads.AdManager
import app.callback.ResultDispatcher
import app.three.AnimationFragment
import callback.Callback
import com.airbnb.lottie.LottieAnimationView
import com.clit.mana.R

/**
 * Virus-scan screen. It starts the cloud scan (ScanLaunchTask), shows each scanned app, and loops
 * the "five" animation through ResultDispatcher kind 5, which hands the outcome to listener.
 */
class ScanFragment : AnimationFragment(R.layout.fragment_scan_anti) {
    lateinit var model: ScanViewModel
    lateinit var animation: LottieAnimationView
    private lateinit var order: TextView
    private lateinit var junkPath: TextView
    private lateinit var total: TextView
    private lateinit var bannerContainer: FrameLayout

    /** Gets true when the scan ends (findings or none), false to close the screen. */
    var listener: Callback<Boolean>? = null
    val callback: Callback<Boolean>? get() = listener
    val onFinish: Callback<Boolean>? get() = listener

    /** Set once the scan client has taken the scan; without it the loop shows the fail dialog. */
    var hasStarted = false
    var startTime: Long = 0
    private var outcomeReceived = false

    /** The scan's outcome (results or an error) has arrived and this screen is in front. */
    val resumed: Boolean get() = outcomeReceived && isResumed

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { model = ViewModelProvider(it)[ScanViewModel::class.java] }
        animation = view.findViewById(R.id.animation)
        order = view.findViewById(R.id.order)
        junkPath = view.findViewById(R.id.junkPath)
        total = view.findViewById(R.id.total)
        bannerContainer = view.findViewById(R.id.fl_banner)
        order.text = UiUtils.getFormattedString(R.string.rub_scan)

        model.valueLiveData.observe(viewLifecycleOwner) {
            junkPath.text = it.label
            total.text = model.scannedCount.toString()
        }
        model.listLiveData.observe(viewLifecycleOwner) {
            outcomeReceived = true
        }
        model.scanResultEvent.observe(viewLifecycleOwner) {
            outcomeReceived = true
        }
        AdManager.loadNativeAd("10", activity, bannerContainer)
        updateState(false)
    }

    /** (Re)starts the scan and the animation loop; called again when the fail dialog retries. */
    fun updateState(started: Boolean) {
        outcomeReceived = false
        startTime = System.currentTimeMillis()
        model.stopRequested = false
        ScanLaunchTask(model).find()
        hasStarted = started || model.scanClient != null
        loadAnimation(animation, "five", ResultDispatcher(this, 5))
    }

    fun setScanning(started: Boolean) = updateState(started)

    fun updateScanning(started: Boolean) = updateState(started)
}
