package app.network2

/** Event names and parameter keys (plain literals). */
object ErrorParamKeys {
    const val reason = "reason"
}
