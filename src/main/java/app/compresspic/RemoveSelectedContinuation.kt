/*
 * Passes the selected pics to compressAll, then posts true to loadingLiveData. If an exception is
 * thrown, it is logged and nothing is posted.
 */
package app.compresspic

internal class RemoveSelectedContinuation(val vm: CompressModel) {

    fun run() {
        with(vm) {
            runCatching {
                compressAll(pics.filter { it.selected })
                loadingLiveData.postValue(true)
            }.getOrElse {
                it.printStackTrace()
            }
        }
    }
}
