package app.params

/** Parameter keys of the ad events. */
object AdParamKeys {
    /** Seconds an ad stayed on screen (session end). */
    const val duration = "duration"
}
