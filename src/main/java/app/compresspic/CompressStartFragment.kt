/*
 * Fills in the compression start screen. Its description gets "40%" as the format argument, and
 * the before, after and button labels get their strings. The button gets click action 599 through
 * a BackClickAction bound to this fragment. A native ad loads into the banner container, and then
 * the start event is logged.
 */
package app.compresspic

import actionlog.ActionLog
import actionlog.NavigationUtils
import actionlog.UiUtils
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.ads.AdManager
import app.callback.BackClickAction
import app.three.AnimationFragment
import callback.Callback
import com.clit.mana.R

class CompressStartFragment :
	AnimationFragment(R.layout.fragment_compress_pic_start) {
	var startCallback: Callback<Unit>? = null
	lateinit var bannerContainer: FrameLayout

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		view.findViewById<TextView>(R.id.comp_pic_start_desc)
			.apply {
				UiUtils.setHtmlText(
					this,
					UiUtils.getFormattedString(
						R.string.comp_pic_start_desc,
						"40%"
					)
				)
			}
		view.findViewById<View>(R.id.btn)
			.apply {
				NavigationUtils.setClickActionWithId(599, this, BackClickAction(this@CompressStartFragment, 6))
			}
		view.findViewById<TextView>(R.id.comp_pic_start_before)
			.let {
				// Each label takes its text, then the next label is looked up.
				it.text = UiUtils.getFormattedString(R.string.comp_pic_start_before)
				view.findViewById<TextView>(R.id.comp_pic_start_after)
			}.apply {
				text = UiUtils.getFormattedString(R.string.comp_pic_start_after)
				val custom = view.findViewById<TextView>(R.id.btn)
				custom.text = UiUtils.getFormattedString(R.string.comp_pic_start_start)
			}
		bannerContainer = view.findViewById(R.id.fl_banner)
		AdManager.loadNativeAd(
			"33",
			this@CompressStartFragment.getActivity(), bannerContainer, true
		)


		ActionLog.logAction(StringKeys.startEvent)
	}

	companion object {
		const val DEFAULT_INDEX = 0
	}


}
