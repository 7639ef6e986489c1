package noti.clean

/** Event names and parameter keys (plain literals). */
object NotiCleanEvents {
    const val LIST_SHOW = "list_show"
}
