package actionlog

import android.os.SystemClock
import android.view.View
import callback.Callback

/**
 * Hands Unit to the callback on a tap, then ignores taps on the same view until intervalMs have
 * passed.
 */
class ThrottledClickListener(
    private val intervalMs: Int,
    private val callback: Callback<Unit>
) : View.OnClickListener {
    private var lastClickTime = -1L

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime >= 0L && now - lastClickTime < intervalMs) return
        lastClickTime = now
        callback.apply(Unit)
    }
}
