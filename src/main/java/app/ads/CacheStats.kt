package app.ads

/** Formatting of the values ActionLog attaches to ad events. */
object CacheStats {
    /** A revenue value as text; numbers keep their plain decimal form. */
    fun formatValue(value: Any): String = when (value) {
        is Double -> java.math.BigDecimal.valueOf(value).toPlainString()
        is Float -> java.math.BigDecimal.valueOf(value.toDouble()).toPlainString()
        else -> value.toString()
    }

    /** The ad object's class name, which tells the format and SDK apart; empty for null. */
    fun describe(adObject: Any?): String = adObject?.javaClass?.simpleName ?: ""
}
