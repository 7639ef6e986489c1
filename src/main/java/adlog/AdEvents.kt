package adlog

/** Ad event names the facade logs. */
object AdEvents {
    /** An interstitial refused because the minimum interval since the last one has not passed. */
    const val failEvent = "ad_interval_fail"
}
