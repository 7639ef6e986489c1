package app.scan

import actionlog.NavigationUtils
import actionlog.UiUtils
import app.clean.ActivityStyles
import callback.Callback
import com.clit.mana.R
import com.rallalia.babi.app.three.babi.BabiActivity

/**
 * Junk clean finished (ScanFragment.onFinish): shows the result page with the size the clean freed,
 * and back from there goes through the ad branch (modeAd).
 */
class BabiEndCallback(private val activity: BabiActivity, private val endFragment: RubEndFragment) : Callback<Unit> {
    override fun apply(t: Unit) {
        val scan = activity.shownFragments.filterIsInstance<ScanFragment>().firstOrNull()
        val freed = scan?.let { s -> s.model.junkEntries.filter { it.removed }.sumOf { it.size } } ?: 0L
        activity.binding.bar.bar.text = ""
        endFragment.source = ActivityStyles.babi.key
        endFragment.stateText = UiUtils.getFormattedString(R.string.rub_end_desc, NavigationUtils.formatSizeText(2, freed))
        activity.prepareFragment(endFragment)
        activity.currentMode = activity.modeAd
    }
}
