/*
 * Runs the photo scan screen. It shares the activity's CompressModel, starts
 * FindPhotosContinuation in the model's viewModelScope on the IO dispatcher, and sets dataLoaded
 * once the model's listLiveData emits. Meanwhile a Lottie animation plays with an ActionCallback
 * and a native ad loads. The scan start and done events are logged with the page entry's actionId,
 * and then that entry is marked shown.
 */
package app.compresspic

import actionlog.ActionLog
import actionlog.UiUtils
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.ads.AdManager
import app.callback.ActionCallback
import app.clean.ActivityStyles
import app.network2.EncodedStringTableJ
import app.network2.EventNames
import app.three.AnimationFragment
import callback.Callback
import com.airbnb.lottie.LottieAnimationView
import com.clit.mana.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class ScanFragment : AnimationFragment(R.layout.fragment_scan_s) {
	lateinit var orderText: TextView
	lateinit var animationView: LottieAnimationView
	lateinit var bannerContainer: FrameLayout
	var finishCallback: Callback<Unit>? = null
	var dataLoaded = false
	var startTime = 0L
	lateinit var model: CompressModel

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		activity?.apply {
			// Scoped to the activity, so fragments that request it the same way get this same
			// instance and its data.
			model = ViewModelProvider(this)[CompressModel::class.java] as CompressModel
		}
		orderText = view.findViewById(R.id.order)
		animationView = view.findViewById(R.id.animation)
		bannerContainer = view.findViewById(R.id.fl_banner)
		orderText.text = UiUtils.getFormattedString(R.string.rub_scan)

		startTime = System.currentTimeMillis()
		loadAnimation(animationView, "one", ActionCallback(this@ScanFragment, 8))
		model.listLiveData.observe(this@ScanFragment.viewLifecycleOwner) {
			dataLoaded = true
		}
		context?.let {
			// The search runs in the model's scope, so its lifetime follows the model and not this
			// view. It is given the application context rather than the fragment's.
			model.viewModelScope.launch(Dispatchers.IO) {
				FindPhotosContinuation(model, it.applicationContext).run()
			}
		}
		AdManager.loadNativeAd("10", activity, bannerContainer)
		val remoteTimeInfo = ActivityStyles.getPageEntry()
		val filterType = remoteTimeInfo.actionId
		ActionLog.logAction(
			EventNames.scanStart,
			EncodedStringTableJ.actionIdKey to filterType
		)
		ActionLog.logAction(EventNames.scanDone)
		remoteTimeInfo.markShown()
	}


	companion object {
		const val DEFAULT_INDEX = 0
	}
}
