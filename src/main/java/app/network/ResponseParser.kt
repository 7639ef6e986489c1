package app.network

import app.config2.AppConfig
import app.config2.BatchConfig
import app.config2.StatsCounter
import com.google.gson.Gson

/** Parses the stored server configs with Gson. A blank or malformed string gives null. */
object ResponseParser {
    @JvmField
    val gson: Gson = Gson()

    private inline fun <reified T> parse(json: String): T? {
        if (json.isBlank()) return null
        return try {
            gson.fromJson(json, T::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun parseAdConfig(json: String): AppConfig? = parse(json)

    fun parseTimeoutConfig(json: String): StatsCounter? = parse(json)

    fun parseFrequencyConfig(json: String): BatchConfig? = parse(json)

    fun parseIntervalConfig(json: String): AppConfig.AdFrequency? = parse(json)
}
