/*
 * Shows the big-file removal screen. It shares the activity's LargeFileVm, starts the scan
 * animation and displays the running totalSize split into a number part and a unit part. It
 * launches LargeFileRemoveJob on Dispatchers.IO in the model's scope. When totalSize reaches 0, it
 * marks the scan finished and, after holding the screen for a minimum time, posts DispatchRunnable
 * kind 0 to report the removed size through totalsCallback. It also loads native ad "10" into the
 * banner and logs a show event.
 */
package app.largefile

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.ads.AdManager
import app.callback.DispatchHandler
import app.network2.EventNames
import app.three.AnimationFragment
import actionlog.ActionLog
import actionlog.UiUtils
import actionlog.NavigationUtils
import callback.Callback
import com.airbnb.lottie.LottieAnimationView
import com.clit.mana.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.abs

class ScanBigFragment : AnimationFragment(R.layout.fragment_scan_big) {
    /**
     * Comes from the activity-scoped ViewModelProvider, so every fragment in the same activity
     * gets the same instance.
     */
    lateinit var model: LargeFileVm
    lateinit var total: TextView
    lateinit var total_end: TextView
    lateinit var animation: LottieAnimationView
    lateinit var bannerContainer: FrameLayout

    // 扫描完成标志
    var scanFinished = false
    /**
     * Wall-clock time taken in onViewCreated; the finish handler measures the minimum display
     * delay from it.
     */
    private var startTimeMillis = 0L

    // 回调接口
    var totalsCallback: (Callback<Triple<String, String, String>>)? = null

    companion object {
        const val UNSET = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            model = ViewModelProvider(it)[LargeFileVm::class.java]
        }
        animation = view.findViewById(R.id.animation)
        val actionDesc = view.findViewById<TextView>(R.id.order)
        actionDesc.text = UiUtils.getFormattedString(R.string.rub_s_end_desc)
        total = view.findViewById(R.id.total)
        total_end = view.findViewById(R.id.total_end)
        bannerContainer = view.findViewById<FrameLayout>(R.id.fl_banner)
        // 记录开始扫描的时间
        startTimeMillis = System.currentTimeMillis()
        loadAnimation(animation, "two", DispatchHandler(this, 8))
        model.totalSize.observe(viewLifecycleOwner) { totalSize ->
            val sizeParts = NavigationUtils.formatSizeParts(2, totalSize)
            total.text = sizeParts.first
            total_end.text = sizeParts.second
            // A zero total is the finish signal; a later nonzero value does not reset
            // scanFinished.
            if (totalSize == 0L) {
                scanFinished = true
                val elapsedTime = System.currentTimeMillis() - startTimeMillis
                // abs keeps the elapsed value non-negative even if the wall clock moved backwards.
                val tmp = abs(elapsedTime)
                // Holds the scan screen at least 3 s: at 1200 ms elapsed, the report comes 1800 ms
                // later; past 3000 ms it comes after 100 ms. Both report the removed size.
                if (tmp > 3000){
                    total_end.postDelayed(DispatchRunnable(this, 0), 100)
                }else {
                    total_end.postDelayed(DispatchRunnable(this, 0), 3000 - tmp)
                }
            }
        }
        // The job starts only when a context is attached; in viewModelScope it outlives this view
        // and is cancelled only when the model is cleared.
        context?.applicationContext?.let { ctx ->
            model.viewModelScope.launch(Dispatchers.IO) {
                LargeFileRemoveJob(ctx, model)()
            }
        }

        // Loads native ad "10" into the banner container found above.
        AdManager.loadNativeAd(
            "10",
            activity,
            bannerContainer
        )
        ActionLog.logAction(EventNames.SCAN_BIG_SHOW)

    }

}
