/*
 * Compile-time string constants that are inlined wherever they are used, so changing a value
 * requires every user to be rebuilt. Each value is its name in lower snake case.
 */
package noti.clean

/** Event names and parameter keys (plain literals). */
object ListEvents {
    const val EVENT_CLEAR = "event_clear"
    const val MESSAGE_OPEN = "message_open"
    const val TYPE_FIVE_NT_CLICK = "type_five_nt_click"
    const val VIEW = "view"
    const val cleanClick = "clean_click"
    const val listEventI = "list_event_i"
    const val listEventJ = "list_event_j"
    const val notifyHintEvent = "notify_hint_event"
}
