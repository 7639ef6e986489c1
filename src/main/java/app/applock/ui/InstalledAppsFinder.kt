/*
 * Builds the list of launchable apps for the lock screens. It queries launcher activities and
 * keeps one AppInfo2 per package, with its label, APK file size and icon. After sorting by label,
 * it posts the list to the view model's LiveData and copies it into installedApps.
 */
package app.applock.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import appinfo.AppInfo2
import java.io.File

class InstalledAppsFinder(
    private val context: Context,
    private val viewModel: LockViewModel
) {
    fun find() {
        val apps = ArrayList<AppInfo2>()
        val pm = context.packageManager
        val myPackageName = context.packageName
        val mainIntent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        }
        val resolveInfos = pm.queryIntentActivities(mainIntent, 0)

        resolveInfos.sortWith(ResolveInfo.DisplayNameComparator(pm))

        val checkSet = HashSet<String>()

        for (resolveInfo in resolveInfos) {
            val packageName = resolveInfo.activityInfo.packageName
            // An app can have several launcher activities, so checkSet keeps only the first one
            // per package; this app itself is also skipped.
            if (packageName == myPackageName || checkSet.contains(packageName)) continue
            if ("com.android.settings" == packageName) continue // 过滤设置

            checkSet.add(packageName)

            val applicationInfo = resolveInfo.activityInfo.applicationInfo

            val appInfo = AppInfo2(packageName)

            appInfo.label = applicationInfo.loadLabel(pm).toString()
            appInfo.size = File(applicationInfo.sourceDir).length()

            appInfo.icon = applicationInfo.loadIcon(pm)

            apps.add(appInfo)
        }

        // This case-insensitive label sort replaces the earlier display-name order.
        if (apps.size > 1) {
            apps.sortWith(AppLabelComparator())
        }

        viewModel.listLiveData.postValue(apps)

        viewModel.installedApps.clear()
        viewModel.installedApps.addAll(apps)
    }
}
