package events

/** Event names and parameter keys (plain literals). */
object LockEvents {
    const val UNLOCK_OVERLAY_CLICK = "unlock_overlay_click"
}
