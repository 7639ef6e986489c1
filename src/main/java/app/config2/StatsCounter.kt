package app.config2

/** The state config (pref "sp_state_info"), parsed by ResponseParser.parseTimeoutConfig; count 2 grants the banner gates. */
data class StatsCounter(
    val count: Int = 0,
)
