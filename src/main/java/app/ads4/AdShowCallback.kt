package app.ads4

import callback.Callback

/** The result callback of a native preload whose caller does not wait for the outcome; it only takes the result. */
class AdShowCallback(@JvmField val kind: Int) : Callback<Boolean> {
    override fun apply(t: Boolean) {
    }
}
