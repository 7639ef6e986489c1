/*
 * Resets the music screen when playback ends: the slider is pinned to the full duration, the time
 * label shows formatTime(0), and the play button switches to the start icon; a duration of 0 or
 * less leaves the screen untouched.
 */
package app.callback

import android.media.MediaPlayer
import com.rallalia.babi.app.Five.PlayMusicActivity
import com.clit.mana.R
import actionlog.UiUtils

class PlayMusicCompletionListener(
    @JvmField val activity: PlayMusicActivity
) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(mp: MediaPlayer) {
        if (mp.duration.toFloat() <= 0) return

        activity.binding.slider.apply {
            value = mp.duration.toFloat()
            valueTo = mp.duration.toFloat()
        }

        activity.binding.audioPlayDuration.text =
            activity.formatTime(0)

        UiUtils.setImageRes(
            activity.binding.audioPlay,
            R.drawable.music_start
        )
    }
}
