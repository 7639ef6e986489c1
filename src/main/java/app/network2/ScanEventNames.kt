package app.network2

/** Event names and parameter keys (plain literals). */
object ScanEventNames {
    const val scanEnd = "scan_end"
    const val scanError = "scan_error"
}
