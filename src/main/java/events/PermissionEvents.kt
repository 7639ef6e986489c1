package events

/** Event names and parameter keys (plain literals). */
object PermissionEvents {
    const val dialogShown = "dialog_shown"
    const val dismissed = "dismissed"
}
