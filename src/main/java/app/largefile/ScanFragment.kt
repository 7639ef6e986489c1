/*
 * Shows the scanning screen and starts the background large-file search. onViewCreated takes
 * LargeFileVm from the activity's ViewModelProvider, so other fragments of that activity share its
 * items and totalSize. It then launches LargeFileFindCoroutine on the IO dispatcher and sets
 * dataLoaded once listLiveData emits. It also fills a native ad banner and logs two shown events.
 */
package app.largefile

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import actionlog.ActionLog
import actionlog.UiUtils
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.ads.AdManager
import app.callback.ActionCallback3
import app.clean.ActivityStyles
import callback.Callback
import app.network2.EncodedStringTableJ
import app.network2.EventNames
import app.three.AnimationFragment
import com.airbnb.lottie.LottieAnimationView
import com.clit.mana.R
import com.clit.mana.R.id as IdResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScanFragment : AnimationFragment(R.layout.fragment_scan_s) {
    
    lateinit var order: TextView
    lateinit var animation: LottieAnimationView
    lateinit var bannerContainer: FrameLayout
    
    var startTime = 0L
    lateinit var model: LargeFileVm
    var dataLoaded = false
    var scanCallback: Callback<Unit>? = null
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        
        activity?.let {
            // Scoped to the activity, so the same instance is returned to every fragment of this
            // activity.
            model = ViewModelProvider(it).get(LargeFileVm::class.java)
        }
        
        order = view.findViewById(IdResources.order)
        animation = view.findViewById(IdResources.animation)
        bannerContainer = view.findViewById(IdResources.fl_banner)
        
        order.text = UiUtils.getFormattedString(R.string.rub_scan)
        startTime = System.currentTimeMillis()
        
        loadAnimation(animation, "one", ActionCallback3(this, 8))
        
        // Any emission sets the flag, even an empty list; viewLifecycleOwner ends the observation
        // when the view is destroyed.
        model.listLiveData.observe(viewLifecycleOwner) {
            dataLoaded = true
        }
        
        context?.let { ctx ->
            model.viewModelScope.launch(Dispatchers.IO) {
                LargeFileFindCoroutine(ctx, model)()
            }
        }
        
        AdManager.loadNativeAd("10", activity, bannerContainer)
        
        val actionState = ActivityStyles.actionState
        ActionLog.logAction(EventNames.scanShownWithAction, EncodedStringTableJ.actionIdKey to actionState.nextActionId)
        ActionLog.logAction(EventNames.scanShown)
        
        // Called after both events are logged, so nextActionId is read before marking.
        actionState.markShown()
    }
    
    companion object {
        const val DEFAULT_FLAG = 0
    }
}
