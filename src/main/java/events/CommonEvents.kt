package events

/** Event names and parameter keys (plain literals). */
object CommonEvents {
    const val STORAGE_GRANTED = "storage_granted"
    const val TERMS_CONFIRM = "terms_confirm"
}
