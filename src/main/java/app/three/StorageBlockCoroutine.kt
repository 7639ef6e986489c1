/*
 * Reads free and total bytes of the data partition with StatFs and posts them to a view model's
 * stats LiveData.
 */
package app.three

import android.os.Environment
import android.os.StatFs

class StorageBlockCoroutine(private val viewModel: BaseViewModel<*>) {

    fun execute() {
        val state = StatFs(Environment.getDataDirectory().path);
        val available = state.availableBytes;
        val count = state.blockCountLong;
        val size = state.blockSizeLong;
        val total = count * size;
        // postValue lets this run off the main thread. The triple holds available bytes, total
        // bytes (block count times block size) and 0.
        viewModel.statsLiveData.postValue(Triple(available, total, 0L))
    }

}
