package app.network2

/** Event names and parameter keys (plain literals). */
object EventParamKeys {
    const val type = "type"
}
