/*
 * Pairs a token with a timestamp; toString renders both as a JSON object under FireMessages keys.
 */
package notify.trigger

import app.network2.FireMessages
import org.json.JSONObject

class TokenRecord(var token: String, var timestamp: Long) {
    override fun toString(): String {
        return JSONObject().apply {
            put(FireMessages.TOKEN_KEY, token)
            put(FireMessages.TIMESTAMP_KEY, timestamp)
        }.toString()
    }
}
