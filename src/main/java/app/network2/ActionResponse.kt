/*
 * Holds one server reply: an optional payload of type T plus a code, message, server time and
 * timezone, all nullable and null by default. The hand-written equals, hashCode and toString each
 * cover all five fields.
 */
package app.network2

data class ActionResponse<T> (
        var data: T? = null,
        val code: String? = null,
        val message: String? = null,
        val server_time: Long? = null,
        val timezone: String? = null
) {
    /**
     * Two responses are equal only when all five fields are equal. The star projection lets
     * responses with different T be compared, so the result depends on the payload values alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionResponse<*>) return false
        if (data != other.data) return false
        if (code != other.code) return false
        if (message != other.message) return false
        if (server_time != other.server_time) return false
        if (timezone != other.timezone) return false
        return true
    }
    /**
     * Folds each field in with the factor 31 and counts a null field as 0, so a response whose
     * fields are all null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = data?.hashCode() ?: 0
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (server_time?.hashCode() ?: 0)
        result = 31 * result + (timezone?.hashCode() ?: 0)
        return result
    }
    override fun toString(): String {
        return ("ActionResponse(data=" + data + ", code=" + code + ", message=" + message + ", server_time=" + server_time
                + ", timezone=" + timezone + ')')
    }
}
