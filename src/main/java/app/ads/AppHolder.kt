/*
 * Builds a new CustomUnitConfig on each call from the preference getter and setter objects and
 * LogEvent, passed positionally.
 */
package app.ads

import app.ads2.CustomUnitConfig

object AppHolder : () -> CustomUnitConfig {
    override fun invoke(): CustomUnitConfig {
        return CustomUnitConfig(
            PutIntPref,
            GetIntPref,
            SetLongPref,
            GetLongPref,
            SetStringPref,
            GetStringPref,
            LogEvent
        )
    }
}
