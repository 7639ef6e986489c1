package app.clean

/** The registry entry each scheduled notification item (CleanItems) stands for. */
object CleanGroup {
    val home get() = ActivityStyles.babi
    val booster get() = ActivityStyles.anti
    val memory get() = ActivityStyles.largeFile
    val battery get() = ActivityStyles.app
    val homeCard get() = ActivityStyles.photo
    val bottomCard get() = ActivityStyles.video
    val messageScene get() = ActivityStyles.audio
    val cardScene get() = ActivityStyles.compressPic
    val temperature get() = ActivityStyles.lock
    val notificationClean get() = ActivityStyles.notiClean

    /** Event name for the ad-config log (AdManager2). */
    const val logGroup = "ad_config"
}
