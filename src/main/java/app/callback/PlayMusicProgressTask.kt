/*
 * Refreshes the music screen once per timer tick: run executes on the Timer's own thread, so it
 * only checks whether the activity is closing and posts the view updates to the slider's UI
 * thread.
 */
package app.callback

import com.rallalia.babi.app.Five.PlayMusicActivity
import java.util.TimerTask

class PlayMusicProgressTask(
    @JvmField val activity: PlayMusicActivity
) : TimerTask() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) {
            // Cancelling the timer stops every task scheduled on it, not just this one.
            activity.timer.cancel()
            return
        }

        activity.binding.slider.post {
            // The tick moves the slider to the player's position and shows the time remaining.
            val mp = activity.mediaPlayer
            activity.binding.slider.value = mp.currentPosition.toFloat()
            activity.binding.audioPlayDuration.text = activity.formatTime(mp.duration - mp.currentPosition)
        }
    }
}
