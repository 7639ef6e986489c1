package app.ads2

/**
 * The ad session ActionLog tracks between an ad's click and its close: the unit, its type, when it
 * started, and per-unit impression times and parameters.
 */
object AdSessionState {
    @JvmField
    var sessionKey: String = ""

    @JvmField
    var adUnitId: String = ""

    @JvmField
    var activityClassName: String = ""

    @JvmField
    var sessionStartTime: Long = 0

    @JvmField
    val eventTimes: MutableMap<String, Long> = HashMap()

    @JvmField
    val sessionParams: MutableMap<String, Map<String, String>> = HashMap()
}
