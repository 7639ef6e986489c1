package actionlog

import android.os.SystemClock
import android.view.View
import callback.Callback

/**
 * Hands Unit to the callback on a tap, then ignores taps until intervalMs have passed (the
 * interval is shared by every view of the app, so a second button cannot fire during it).
 */
class ThrottledClickListener(
    private val intervalMs: Int,
    private val callback: Callback<Unit>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < intervalMs) return
        lastClickTime = now
        callback.apply(Unit)
    }

    companion object {
        @Volatile
        private var lastClickTime = 0L
    }
}
