package app.compresspic

/** Event names and parameter keys (plain literals). */
object CompressPicEvents {
    const val entry = "entry"
}
