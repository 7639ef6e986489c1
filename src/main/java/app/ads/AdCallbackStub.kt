package app.ads

import callback.Callback

/** The load callback a reused AdMob interstitial gets on a preload: nobody waits for it, so the result is dropped. */
class AdCallbackStub(@JvmField val kind: Int) : Callback<Boolean> {
    override fun apply(t: Boolean) {
    }
}
