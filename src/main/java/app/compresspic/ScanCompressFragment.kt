/*
 * Shows a compression-in-progress screen: plays a Lottie animation, shows a count of selected
 * pictures from CompressModel, and starts RemoveSelectedContinuation on an IO coroutine. The model
 * comes from an activity-scoped ViewModelProvider, so its LiveData, pictures and coroutine scope
 * belong to the activity, not this fragment. Progress text and the done flag are driven by that
 * model's LiveData.
 */
package app.compresspic

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import actionlog.UiUtils
import androidx.lifecycle.ViewModelProvider
import app.ads.AdManager
import app.callback.ActionCallback
import callback.Callback
import androidx.lifecycle.viewModelScope
import app.three.AnimationFragment
import com.airbnb.lottie.LottieAnimationView
import com.clit.mana.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScanCompressFragment : AnimationFragment(
    R.layout.fragment_scan_compress
) {

    /**
     * Assigned in onViewCreated and read right after, so every later use in that method depends on
     * the activity being present.
     */
    lateinit var model: CompressModel

    lateinit var animationView: LottieAnimationView

    @JvmField
    var startTime: Long = 0
    /**
     * Set to true on any loadingLiveData emission; nothing here resets it to false.
     */
    @JvmField
    var done: Boolean = false
    lateinit var bannerContainer: FrameLayout

    lateinit var orderText: TextView
    lateinit var orderIndexText: TextView

    @JvmField
    var pendingResult: Callback<Triple<String, String, String>>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            // If activity is null here, model stays unset and the first access below throws
            // UninitializedPropertyAccessException.
            model = ViewModelProvider(it)[CompressModel::class.java]
        }

        animationView = view.findViewById(R.id.animation)
        bannerContainer = view.findViewById(R.id.fl_banner)
        orderText = view.findViewById(R.id.order)
        orderIndexText = view.findViewById(R.id.order_index)
        orderText.text = UiUtils.getFormattedString(R.string.comp_pic_desc_compressing)
        startTime = System.currentTimeMillis()

        loadAnimation(animationView, "seven", ActionCallback(this, 7))

        model.loadingLiveData.observe(viewLifecycleOwner) {
            done = true
        }

        // Shows "(0/<number of selected pictures>)" until progress updates arrive
        val orderIndex = ("(0/" + model.pics.count { it.selected } + ")")
        orderIndexText.text = orderIndex

        // Each progress value replaces the initial "(0/n)" text; observing with viewLifecycleOwner
        // stops updates once the view is destroyed.
        model.progress.observe(viewLifecycleOwner) {
            val text = it
            orderIndexText.text = text
        }

        if (context != null) {
            // Launched in the ViewModel's scope, so the removal keeps running past this view's
            // destruction until the ViewModel is cleared.
            model.viewModelScope.launch(Dispatchers.IO) {
                RemoveSelectedContinuation(model).run()
            }
        }

        AdManager.loadNativeAd("10", activity, bannerContainer)
    }

    companion object {
        const val STATE_NONE = 0
    }

}
