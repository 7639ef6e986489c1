package app.config2

/** One scheduled-notification entry: its interval, daily limit, and the item index it applies to. */
data class NotifyItemConfig(
    val inter: Int,
    val limit: Int,
    val index: Int,
)
