package app.network2

/** Event names and parameter keys (plain literals). */
object DialogEvents {
    const val DELETE_WINDOW_SHOW = "delete_window_show"
    const val LARGE_FILE_CONFIRM = "large_file_confirm"
    const val STORAGE_DIALOG_CONFIRM = "storage_dialog_confirm"
    const val USAGE_DIALOG_CONFIRM = "usage_dialog_confirm"
    const val exitConfirm = "exit_confirm"
    const val exitWindowAction = "exit_window_action"
}
