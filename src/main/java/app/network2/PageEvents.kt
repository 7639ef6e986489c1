package app.network2

/** Event names and parameter keys (plain literals). */
object PageEvents {
    const val antiPage = "anti_page"
}
