package app.track

/** The list screens as their event parameter value. */
enum class TrackStyle(val trackName: String) {
    LIST("list"),
    LARGE_FILE("large_file"),
    AUDIO("audio"),
    VIDEO("video")
}
