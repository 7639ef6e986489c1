package app.launcher

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Progress of the launch screens: startLoading (also named load) runs a timer that moves
 * progressData from 0 to 100.
 */
class LauncherModel : ViewModel() {

    private val progressLiveData = MutableLiveData<Int>()
    val progressData: LiveData<Int> = progressLiveData

    var timer: CountDownTimer? = null
    val countDownTimer: CountDownTimer?
        get() = timer

    fun startLoading() {
        timer?.cancel()
        progressLiveData.value = 0
        timer = object : CountDownTimer(LOAD_MILLIS, TICK_MILLIS) {
            override fun onTick(millisUntilFinished: Long) {
                progressLiveData.value = ((LOAD_MILLIS - millisUntilFinished) * 100 / LOAD_MILLIS).toInt()
            }

            override fun onFinish() {
                progressLiveData.value = 100
            }
        }.start()
    }

    fun load() = startLoading()

    override fun onCleared() {
        timer?.cancel()
    }

    companion object {
        const val LOAD_MILLIS = 10_000L
        const val TICK_MILLIS = 100L
    }
}
