/*
 * Activity-scoped holder for the installed-app list that the app screens share.
 */
package app.list

import app.three.BaseViewModel
import appinfo.AppInfo2

class AppVm : BaseViewModel<AppInfo2>() {
    //所有app列表
    val apps = ArrayList<AppInfo2>()
}
