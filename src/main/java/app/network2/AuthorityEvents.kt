package app.network2

/** Event names and parameter keys (plain literals). */
object AuthorityEvents {
    const val NOTIFICATION_ACCESS_CLICK = "notification_access_click"
}
