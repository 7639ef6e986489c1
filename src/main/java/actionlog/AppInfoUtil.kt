package actionlog

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

/** Installed-app lookups through the package manager of the application (LitApp sets appContext). */
object AppInfoUtil {
    @JvmField
    var appContext: Context? = null

    @JvmStatic
    fun getAppIcon(pkg: String?): Drawable? {
        if (pkg.isNullOrEmpty()) return null
        return try {
            appContext?.packageManager?.getApplicationIcon(pkg)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /** The app's label, or the package name when it is not installed. */
    @JvmStatic
    fun getAppLabel(pkg: String?): String {
        if (pkg.isNullOrEmpty()) return ""
        val pm = appContext?.packageManager ?: return pkg
        return try {
            pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            pkg
        }
    }

    @JvmStatic
    fun isSystemApp(info: ApplicationInfo): Boolean = (info.flags and ApplicationInfo.FLAG_SYSTEM) != 0

    @JvmStatic
    fun isPackageInstalled(pkg: String?): Boolean {
        if (pkg.isNullOrEmpty()) return false
        return try {
            appContext?.packageManager?.getPackageInfo(pkg, 0) != null
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /** Background work (notifications, install overlay) runs only after the user has entered the app. */
    @JvmStatic
    fun canRunTask(tag: String): Boolean {
        val entered = AppPrefs.isEntered()
        if (!entered) AppPrefs.logTagged(tag, "task stop,not entered")
        return entered
    }
}
