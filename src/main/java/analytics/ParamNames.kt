package analytics

/** Event names and parameter keys (plain literals). */
object ParamNames {
    const val type = "type"
}
