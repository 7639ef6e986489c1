package app.ads4

import app.config2.AppConfig
import callback.Callback

// Each kind only checks the type of its argument.
class GenericCallback(@JvmField val kind: Int) : Callback<Any?> {
    override fun apply(input: Any?) {
        // A failed cast throws ClassCastException; any kind other than 0 or 1 expects an
        // AppConfig.
        when (kind) {
            0 -> {
                input as Boolean
            }

            1 -> {
                input as Boolean
            }

            else -> {
                input as AppConfig
            }
        }
    }
}
