package app.largefile

import actionlog.NavigationUtils
import com.inmobi.ads.controllers.e_2
import com.inmobi.media.d6_2
import com.inmobi.media.e9_2
import com.inmobi.media.m1_2
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.vungle.ads.x_2

/**
 * Runs one action chosen by kind; target must be the type that kind casts to, or run throws
 * ClassCastException.
 */
class DispatchRunnable(
    private val target: Any,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 reports the size of the selected items the removal job marked removed;
                // nothing happens when totalsCallback is unset.
                val f = target as ScanBigFragment
                f.totalsCallback?.let {
                    // Total size of the checked and removed items
                    val selected = f.model.items.filter { item -> item.checked && item.removed }
                    val totalSize = selected.sumOf { item -> item.size }
                    it.apply(NavigationUtils.formatSizeParts(2, totalSize))
                }
            }
            1 -> {
                e_2.t(target as e_2)
            }
            2 -> d6_2.b(target as d6_2)
            3 -> e9_2.C(target as e9_2)

            4 -> {
                m1_2.g(target as m1_2)
            }

            5 -> {
                LevelPlayNativeAd.d(target as LevelPlayNativeAd)
            }
            else -> x_2.a.a(target as x_2)
        }
    }
}
