package app.network2

/** Event names and parameter keys (plain literals). */
object EventStrings {
    const val exitWindowShow = "exit_window_show"
}
