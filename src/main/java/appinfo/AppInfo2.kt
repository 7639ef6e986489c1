package appinfo

import android.graphics.drawable.Drawable

/** An installed app in a list (app manager, app lock, notification cleaner); appName is label. */
class AppInfo2(var packageName: String) {
    var label: String = ""
    var appName: String
        get() = label
        set(value) {
            label = value
        }
    var icon: Drawable? = null

    /** Bytes of the base APK. */
    var size: Long = 0L

    var selected = false
    var checked: Boolean
        get() = selected
        set(value) {
            selected = value
        }
    var locked = false
    var removed = false
    var hidden = false
}
