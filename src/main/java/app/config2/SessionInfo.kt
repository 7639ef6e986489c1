package app.config2

import app.network.ResponseParser

/** One queued action-log entry. toString gives its JSON, since a batch is sent as the list's toString. */
class SessionInfo {
    var timestamp: Long = 0
    var token: String = ""
    var deviceId: String = ""
    var platform: String = ""
    var region: String = ""
    var version: String = ""

    override fun toString(): String = ResponseParser.gson.toJson(this)
}
