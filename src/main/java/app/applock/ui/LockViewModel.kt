package app.applock.ui

import app.three.BaseViewModel
import appinfo.AppInfo2

/**
 * Holds the launcher apps found for the app lock feature.
 */
class LockViewModel : BaseViewModel<AppInfo2>() {

    /**
     * Filled in place by InstalledAppsFinder. LockedAppsFragment filters it against the lock
     * record.
     */
    val installedApps = ArrayList<AppInfo2>()
}
