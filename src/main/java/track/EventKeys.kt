package track

/** Event names and parameter keys (plain literals). */
object EventKeys {
    const val scene = "scene"
}
