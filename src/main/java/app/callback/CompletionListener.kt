/*
 * When playback ends, marks the player ready and paused, pins the slider to the full duration,
 * shows a time of 0 and switches the button back to the start icon.
 */
package app.callback

import actionlog.UiUtils
import android.media.MediaPlayer
import com.rallalia.babi.app.Five.PlayVideoActivity
import com.clit.mana.R

class CompletionListener(val activity: PlayVideoActivity) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(mediaPlayer: MediaPlayer) {
        activity.ready = true
        val binding = activity.bind
        binding.slider.value = mediaPlayer.getDuration().toFloat()
        binding.slider.valueTo = mediaPlayer.getDuration().toFloat()
        binding.audioPlayDuration.text = activity.formatTime(0)
        activity.paused = true
        UiUtils.setImageRes(binding.audioPlay, R.drawable.music_start_black)
    }
}
