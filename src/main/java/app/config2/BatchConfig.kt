package app.config2

/** The frequency config (pref "sp_st_config"), parsed by ResponseParser.parseFrequencyConfig. */
data class BatchConfig(
    val minCount: Int = 1,
    val maxCount: Int = 20,
    val windowSeconds: Int = 1800,
)
