package app.ads

import callback.Callback

/** The default banner state callback: the caller does not wait for the result, so it is dropped. */
class DefaultStateCallback(@JvmField val kind: Int) : Callback<Boolean> {
    override fun apply(t: Boolean) {
    }
}
