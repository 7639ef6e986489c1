package tool

/** The tools as their event parameter value. */
enum class Tool(val code: String) {
    ANTI_SCAN("anti_scan"),
    VIDEO("video")
}
