/*
 * Clears the stored message list and posts true to loadingLiveData.
 */
package noti.clean

fun removeMessageJob(vm: NotiCleanVm) {

    NotiCleanPrefs.saveString(
        NotiCleanPrefs.KEY_MSG_LIST,
        ""
    )
    vm.loadingLiveData.postValue(true)
}
