package app.ads4

import app.ads.AdManager2
import callback.Callback

/**
 * Result callbacks the facade hands to interstitial loads and shows. Kind 0 only takes the
 * result; kind 1 (the app-lock interstitial) counts a shown ad in AdManager2.pendingCount.
 */
class AdLoadCallback(@JvmField val kind: Int) : Callback<Boolean> {
    override fun apply(t: Boolean) {
        when (kind) {
            1 -> if (t) {
                AdManager2.pendingCount += 1
            }
            else -> {}
        }
    }
}
