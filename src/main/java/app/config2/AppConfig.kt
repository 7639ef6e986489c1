package app.config2

/**
 * The base config (pref "sp_base_info"), parsed by ResponseParser.parseAdConfig. priority picks the
 * ad platform ("1" first-party), urls carries the unit ids, adConfig the interstitial caps; the
 * interval fields are the notifiers' gaps in seconds (0 leaves their defaults).
 */
data class AppConfig(
    val adConfig: AdFrequency? = null,
    val priority: Int = 1,
    val urls: EndpointConfig? = null,
    val minIntervalSec: Int = 0,
    val retryCount: Int = 2,
    val enabled: Boolean = true,
    val triggerIntervalSec: Int = 0,
    val scheduleIntervalSec: Int = 0,
) {
    /** Interstitial caps: maxCount scenes between two shows, intervalSec seconds between two shows. */
    data class AdFrequency(
        val maxCount: Int = 0,
        val intervalSec: Int = 0,
    )
}
