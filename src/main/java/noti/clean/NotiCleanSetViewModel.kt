/*
 * Holds the installed-app entries filled by findInstalledApps, and a LiveData that carries the
 * same list to observers.
 */
package noti.clean

import androidx.lifecycle.MutableLiveData
import app.three.BaseViewModel
import appinfo.AppInfo2
import entity.AppItem

class NotiCleanSetViewModel : BaseViewModel<AppItem>() {
    val items: MutableList<AppInfo2> = mutableListOf()
    @JvmField
    val itemsLiveData: MutableLiveData<List<AppInfo2>> =
        MutableLiveData<List<AppInfo2>>()
}
