package app.list

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import appinfo.AppInfo2
import java.io.File

fun findApps(context: Context, viewModel: AppVm) {
    val ret = ArrayList<AppInfo2>()
    val mPackageManager: PackageManager = context.packageManager
    // Despite the name, this holds this app's own package name, used to leave it out of the list.
    val primaryCpuAbi = context.packageName
    val intent = Intent(Intent.ACTION_MAIN)
    intent.addCategory(Intent.CATEGORY_LAUNCHER)
    // Only packages with a launcher activity are found; a package with several launcher
    // activities is listed once.
    val mApps: MutableList<ResolveInfo> = mPackageManager.queryIntentActivities(intent, 0)
    mApps.sortWith(ResolveInfo.DisplayNameComparator(mPackageManager))
    for (pkg in mApps) {
        val packageName: String = pkg.activityInfo.packageName
        val flags: Int = pkg.activityInfo.applicationInfo.flags
        val isSysApp = (flags and ApplicationInfo.FLAG_SYSTEM) != 0
        if (!isSysApp && packageName != primaryCpuAbi) {
            val applicationInfo: ApplicationInfo = pkg.activityInfo.applicationInfo
            val appInfo = AppInfo2(packageName)
            appInfo.label = applicationInfo.loadLabel(mPackageManager).toString()
            // Size counts only the base APK file; File.length gives 0 if it cannot be read.
            appInfo.size = File(applicationInfo.sourceDir).length()
            appInfo.icon = applicationInfo.loadIcon(mPackageManager)
            ret.add(appInfo)
        }
    }
    // apps is a val, so it is refilled in place instead of replaced. One row per package, then
    // the list is posted (this runs on the IO dispatcher).
    viewModel.apps.clear()
    viewModel.apps.addAll(ret.distinctBy { it.packageName })
    viewModel.listLiveData.postValue(viewModel.apps.toList())
}
