package app.ads

import callback.Callback

/** The default native show callback: the caller does not wait for the result, so it is dropped. */
class EmptyCallback : Callback<Boolean> {
    override fun apply(t: Boolean) {
    }
}
