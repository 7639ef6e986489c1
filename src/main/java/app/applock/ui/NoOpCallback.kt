package app.applock.ui

import app.config2.StatsCounter
import callback.Callback

/**
 * Accepts only a StatsCounter. Any other value, null included, makes the cast throw.
 */
class NoOpCallback : Callback<Any?> {
    override fun apply(o: Any?) {
        // The value is only type-checked and otherwise ignored.
        o as StatsCounter
    }
}
