/*
 * Base ViewModel that exposes LiveData for a list, a single value, a storage stats triple and a
 * loading flag. It also has a recursive waiting helper driven by getJunkSize, which subclasses may
 * override.
 */
package app.three

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.delay

open class BaseViewModel<T> : ViewModel() {

    val listLiveData = MutableLiveData<List<T>>()
    val valueLiveData = MutableLiveData<T>()
    val statsLiveData = MutableLiveData<Triple<Long, Long, Long?>>()
    val loadingLiveData = MutableLiveData<Boolean>()

    open fun getJunkSize(context: Context, junkPath: String): Int {
        // The default -1 is below 1, so trying delays on every step unless a subclass overrides
        // this.
        return -1;
    }

    /**
     * Recurses from index up to MAX_XF. Starting at 0, there are six checks, indices 0 through 5,
     * with up to 240 ms of total delay.
     */
    suspend fun trying(index: Int, context: Context, junkPath: String) {
        if (getJunkSize(context, junkPath) < 1) {
            delay(40)
        }
        if (index + 1 > MAX_XF) {
            return
        }
        trying(index + 1, context, junkPath)
    }

    companion object {
        const val MAX_XF = 5
    }

}
