/*
 * Builds the scan screen: it binds the views, sets the scan label, records the start time and
 * starts a Lottie animation. It also begins the installed-app search on a background thread
 * through the activity's LockViewModel and sets dataLoaded once that model's list LiveData emits.
 * Finally it loads a native ad into the banner container, logs the scan events and marks the scan
 * style as shown.
 */
package app.applock.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.clit.mana.R
import actionlog.ActionLog
import actionlog.UiUtils
import app.ads.AdManager
import app.clean.ActivityStyles
import app.network2.EncodedStringTableJ
import app.network2.EventNames
import app.three.AnimationFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.callback.DispatchHandler
import callback.Callback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScanFragment : AnimationFragment(com.clit.mana.R.layout.fragment_scan_s) {

    var pendingResult: Callback<Unit>? = null
    lateinit var animation: LottieAnimationView
    lateinit var bannerContainer: FrameLayout
    lateinit var order: TextView
    lateinit var model: LockViewModel
    var startTime: Long = 0
    var dataLoaded = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The model is assigned only while the fragment is attached to an activity; otherwise the
        // lateinit access at the observe call throws UninitializedPropertyAccessException.
        activity?.let {
            model = ViewModelProvider(it)[LockViewModel::class.java]
        }

        order = view.findViewById(R.id.order)
        animation = view.findViewById(R.id.animation)
        bannerContainer = view.findViewById(R.id.fl_banner)

        order.text = UiUtils.getFormattedString(com.clit.mana.R.string.rub_scan)

        startTime = System.currentTimeMillis()

        loadAnimation(animation, "one", DispatchHandler(this, 9))

        // Marks the app list as loaded once the view model publishes it
        model.listLiveData.observe(viewLifecycleOwner) {
            dataLoaded = true
        }

        context?.let {
            // Local copies keep the coroutine holding the view model and application context, not
            // the fragment.
            val model = model
            val context = it.applicationContext

            // The search runs in viewModelScope on the IO dispatcher, so it continues after this
            // view is destroyed and stops only when the view model is cleared.
            model.viewModelScope.launch(Dispatchers.IO) {
                InstalledAppsFinder(context, model).find()
            }
        }

        AdManager.loadNativeAd("10", activity, bannerContainer)

        ActionLog.logAction(EventNames.scanStyleEvent, Pair(EncodedStringTableJ.styleParamKey, ActivityStyles.scanStyle.actionId))
        ActionLog.logAction(EventNames.scanEvent)
        ActivityStyles.scanStyle.markShown()
    }

    companion object {
        const val ZERO = 0
    }

}
