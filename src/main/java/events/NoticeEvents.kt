package events

/** Event names and parameter keys (plain literals). */
object NoticeEvents {
    const val NOTIFICATION_DIALOG_CONFIRM = "notification_dialog_confirm"
}
