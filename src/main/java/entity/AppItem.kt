package entity

import android.graphics.drawable.Drawable

/**
 * A caught notification, stored as Gson JSON by NotiCleanPrefs (icon is not stored); id is key.
 */
class AppItem {
    var key: String? = null
    val id: String?
        get() = key
    var packageName: String? = null
    var title: String? = null
    var content: String? = null
    var time: Long = 0L
    var appName: String = ""

    @Transient
    var icon: Drawable? = null
}
