package analytics

/** Event names and parameter keys (plain literals). */
object WindowEvents {
    const val overlayGuideClick = "overlay_guide_click"
}
