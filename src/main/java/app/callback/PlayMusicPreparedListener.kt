/*
 * Starts playback once the player is prepared, then sizes the slider to the track, shows the time
 * left, switches the button to pause and schedules PlayMusicProgressTask to refresh them every
 * second.
 */
package app.callback

import android.media.MediaPlayer
import com.rallalia.babi.app.Five.PlayMusicActivity
import com.clit.mana.R
import actionlog.UiUtils

class PlayMusicPreparedListener(
    @JvmField val activity: PlayMusicActivity
) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: MediaPlayer) {
        // The player is stored before the duration check, so the activity keeps it even when the
        // duration is 0 or less and playback never starts.
        activity.mediaPlayer = mp

        if (mp.duration.toFloat() <= 0) return

        activity.mediaPlayer!!.start()

        activity.binding.slider.apply {
            value = if (mp.duration.toFloat() < mp.currentPosition)
                mp.currentPosition.toFloat()
            else
                mp.currentPosition.toFloat()

            valueTo = mp.duration.toFloat()
        }

        activity.binding.audioPlayDuration.text =
            activity.formatTime(mp.duration - mp.currentPosition)

        UiUtils.setImageRes(activity.binding.audioPlay, R.drawable.music_pause)

        // A delay of 0 gives an immediate first tick; each prepare schedules another task on the
        // same timer.
        activity.timer.schedule(
            PlayMusicProgressTask(activity),
            0L,
            1000L
        )
    }
}
