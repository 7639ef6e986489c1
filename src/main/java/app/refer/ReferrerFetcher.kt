package app.refer

import android.app.Application
import android.os.Build
import actionlog.AppPrefs

/**
 * Looks up where the app was installed from, once. There is no install-referrer service here, so
 * the installer package the platform records stands for the referrer.
 */
class ReferrerFetcher(private val application: Application) {
    @Volatile
    var referrer: String? = null
        private set

    @Volatile
    private var started = false

    fun start() {
        if (started) return
        started = true
        val pm = application.packageManager
        referrer = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                pm.getInstallSourceInfo(application.packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION")
                pm.getInstallerPackageName(application.packageName)
            }
        } catch (e: Exception) {
            null
        } ?: ""
        AppPrefs.logTagged("<referrer>", referrer ?: "")
    }
}
