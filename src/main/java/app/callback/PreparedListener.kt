/*
 * Once the media player is prepared, stores it on the activity, syncs the slider's position and
 * range, and shows the remaining time. The shared task holder makes sure only one one-second
 * ProgressTask is scheduled on the activity timer, even if preparation fires again.
 */
package app.callback

import actionlog.UiUtils
import android.media.MediaPlayer
import com.rallalia.babi.app.Five.PlayVideoActivity
import com.clit.mana.R
import kotlin.jvm.internal.Ref

class PreparedListener(val activity: PlayVideoActivity, val task: Ref.ObjectRef<PlayVideoActivity.ProgressTask?>) :
    MediaPlayer.OnPreparedListener  {


    override fun onPrepared(mediaPlayer: MediaPlayer) {
        activity.ready = true
        activity.player = mediaPlayer
        val binding = activity.bind
        binding.slider.value = mediaPlayer.getCurrentPosition().toFloat()
        binding.slider.valueTo = mediaPlayer.getDuration().toFloat()
        // Remaining time is duration minus position; for example, a 90000 ms track prepared at 0
        // ms shows formatTime(90000).
        binding.audioPlayDuration.text =
            activity.formatTime((mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition()))
        UiUtils.setImageRes(binding.audioPlay, R.drawable.music_pause_black)
        // Start the progress updates only once
        if (task.element == null) {
            val progressTask = PlayVideoActivity.ProgressTask(activity)
            task.element = progressTask
            activity.timer.schedule(progressTask, 1000L, 1000L)
        }
    }
}
