/*
 * Loads stored messages on the IO dispatcher and gives each one an icon and app label looked up by
 * package name. It then replaces items on the main thread and publishes the list through
 * listLiveData.
 */
package noti.clean

import android.content.Context
import androidx.lifecycle.viewModelScope
import actionlog.AppInfoUtil
import app.three.BaseViewModel
import entity.AppItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotiCleanVm : BaseViewModel<AppItem>() {
    val items: MutableList<AppItem> = mutableListOf()

    fun loadItems(context: Context) {
        val ctx = context.applicationContext

        viewModelScope.launch(Dispatchers.IO) {

            val list = NotiCleanPrefs.loadMessages()
            list.forEach {
                it.icon = AppInfoUtil.getAppIcon(it.packageName)
                it.appName = AppInfoUtil.getAppLabel(it.packageName)
            }

            // items is changed only on the main thread, where the adapter reads it.
            withContext(Dispatchers.Main) {
                items.clear()
                items.addAll(list)
                listLiveData.postValue(list)
            }


        }
    }

}
