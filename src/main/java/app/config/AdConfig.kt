package app.config

/** Whether the launcher waits for a splash ad to close before it moves on; nothing turns it on here. */
object AdConfig {
    @JvmField
    var enabled: Boolean = false
}
