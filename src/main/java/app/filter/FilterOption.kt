package app.filter

/**
 * One choice of a large-file filter: its label, the values it matches (extensions, a minimum size
 * in bytes or an age in ms, as strings; empty for "all") and whether it is chosen.
 */
class FilterOption(
    val title: String,
    val values: List<String>,
    var selected: Boolean
)
