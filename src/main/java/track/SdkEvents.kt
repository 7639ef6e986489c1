package track

/** Event names and parameter keys (plain literals). */
object SdkEvents {
    const val initDone = "init_done"
}
