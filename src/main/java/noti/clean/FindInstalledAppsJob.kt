/*
 * Builds the list of launchable apps, skipping system apps and this package, each with its icon,
 * label and hidden flag from NotiCleanPrefs. It then replaces the view model's items and posts the
 * same list to its LiveData. An app with several launcher activities gets one entry per activity,
 * because the loop adds one entry for each resolved activity.
 */
package noti.clean

import android.content.Context
import android.content.Intent
import actionlog.AppInfoUtil
import appinfo.AppInfo2

fun findInstalledApps(context: Context, vm: NotiCleanSetViewModel) {
    val appIconPairs: MutableList<AppInfo2> = ArrayList()
    val pm = context.packageManager

    val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    val resInfos = pm.queryIntentActivities(intent, 0)
    for (resInfo in resInfos) {
        val activityInfo = resInfo.activityInfo
        val appInfo = activityInfo.applicationInfo
        if (AppInfoUtil.isSystemApp(appInfo) || "com.clit.mana" == appInfo.packageName) continue

        val appName = appInfo.loadLabel(pm).toString()
        val appIcon = appInfo.loadIcon(pm)

        appIconPairs.add(AppInfo2(appInfo.packageName).apply {
            this.icon = appIcon
            this.label = appName
            this.hidden = NotiCleanPrefs.isAppHidden(appInfo.packageName)
        })
    }

    vm.items.clear();
    vm.items.addAll(appIconPairs)

    vm.itemsLiveData.postValue(appIconPairs)

}
