package app.ads2

/**
 * The ad config store LitApp puts in f0_2.CONFIG: typed get/put over the preference functions
 * AppHolder hands in, plus tagEvent, which sends an event through the logger function.
 */
class CustomUnitConfig(
    private val putIntFn: (String, Int) -> Unit,
    private val getIntFn: (String, Int) -> Int,
    private val putLongFn: (String, Long) -> Unit,
    private val getLongFn: (String, Long) -> Long,
    private val putStringFn: (String, String) -> Unit,
    private val getStringFn: (String, String) -> String,
    private val logEventFn: (String, Map<String, Any?>?) -> Unit
) {
    fun putInt(key: String, value: Int) = putIntFn(key, value)

    fun getInt(key: String, default: Int): Int = getIntFn(key, default)

    fun putLong(key: String, value: Long) = putLongFn(key, value)

    fun getLong(key: String, default: Long): Long = getLongFn(key, default)

    fun putString(key: String, value: String) = putStringFn(key, value)

    fun getString(key: String, default: String): String = getStringFn(key, default)

    fun tagEvent(tag: String, params: Map<String, String>) = logEventFn(tag, params)
}
