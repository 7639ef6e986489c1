/*
 * Holds two Long bounds, startMillis and endMillis; equality and hash compare both values, so
 * windows with equal bounds match in sets and maps. toString renders a JSON object under the
 * FireMessages start and end keys.
 */
package notify.trigger

import app.network2.FireMessages
import org.json.JSONObject

class TimeWindow(var startMillis: Long = 0L, var endMillis: Long = 0L) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeWindow) return false
        if (startMillis != other.startMillis) return false
        if (endMillis != other.endMillis) return false
        return true
    }

    override fun hashCode(): Int {
        var result = startMillis.hashCode()
        result = 31 * result + endMillis.hashCode()
        return result
    }

    override fun toString(): String {
        return JSONObject().apply {
            put(FireMessages.START_KEY, startMillis)
            put(FireMessages.END_KEY, endMillis)
        }.toString()
    }
}
