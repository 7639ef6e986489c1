package app.scan

import actionlog.ActionLog
import actionlog.AppPrefs
import actionlog.NavigationUtils
import app.clean.ActivityStyles
import app.network2.EncodedStringTableJ
import app.network2.EventNames
import kotlin.jvm.internal.Lambda
import kotlin.math.abs

/**
 * Shows the remaining size. The first time it reaches zero before scanFinished is set, it ends the
 * scan.
 */
class ProgressHandler(private val fragment: ScanFragment) : Lambda<Unit>(1), Function1<Long, Unit> {
    override fun invoke(p: Long) {
        val f = NavigationUtils.formatSizeParts(2, p)
        fragment.total.text = f.first
        fragment.total_end.text = f.second
        if (p == 0L && !fragment.scanFinished) {
            AppPrefs.debugEnabled = true
            fragment.scanFinished = true
            ActionLog.logAction(EventNames.scanEnd, EncodedStringTableJ.text13 to ActivityStyles.style.value)
            val cur = System.currentTimeMillis()
            // onFinish fires no sooner than 3 s after startTime. For example, 1200 ms elapsed
            // gives a wait of 1800 ms, while anything over 3000 ms waits only 300 ms.
            if (abs(cur - fragment.startTime) > 3000) fragment.total_end.postDelayed({
                fragment.onFinish?.apply(Unit)
            }, 300)
            else fragment.total_end.postDelayed({
                fragment.onFinish?.apply(Unit)
            }, 3000 - abs(cur - fragment.startTime))
        }
    }

}
