/*
 * Plays an audio URI passed in the "music" intent extra through one MediaPlayer, with a single
 * button that toggles between play and pause and a play event logged on each creation. onCreate
 * sets the player's audio attributes and source, starts asynchronous preparation, and then
 * attaches the prepared, completion and slider listeners, which reach the activity through bind,
 * player and mediaPlayer. finish stops and releases the player, and onDestroy releases it again
 * and cancels the timer.
 */
package com.rallalia.babi.app.Five

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import actionlog.ActionLog
import actionlog.NavigationUtils
import actionlog.UiUtils
import app.network2.EventNames
import com.rallalia.babi.databinding.ActivityPlayMusicBinding
import com.clit.mana.R
import java.util.Timer
import app.callback.PlayMusicCompletionListener
import app.callback.PlayMusicPreparedListener
import app.callback.PlayMusicSliderListener

class PlayMusicActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    lateinit var binding: ActivityPlayMusicBinding
    // The callbacks read the binding under this name.
    val bind: ActivityPlayMusicBinding get() = binding

    // Replaced by the prepared player in PlayMusicPreparedListener.
    var mediaPlayer = MediaPlayer()
    val timer = Timer()
    // The slider seeks through this name; it is the same player.
    val player: MediaPlayer get() = mediaPlayer

    /**
     * Uses integer division, and seconds are not zero-padded: 125000 ms gives 125 s, so m = 2, s =
     * 5 and the result is "2:5".
     */
    fun formatTime(ms : Int) : String {
        val seconds = ms / 1000
        val m = seconds / 60
        val s = seconds - 60 * m
        return "$m:$s"
    }


    override fun finish() {
        // stop throws IllegalStateException in states where stopping is not allowed, such as when
        // preparation never finished, so failures are ignored and release still runs.
        runCatching { mediaPlayer.stop() }
        mediaPlayer.release()
        super.finish()
    }

    override fun onDestroy() {
        mediaPlayer.release()
        timer.cancel()
        super.onDestroy()
    }

    override fun onBackPressed() {
        finish()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayMusicBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.slider.value = 10f
        binding.slider.addOnChangeListener(PlayMusicSliderListener(this))

        NavigationUtils.setClickAction(binding.audioPlay) {
            // The icon flips with the button's selected state, while the actual pause or start
            // depends only on whether the player is playing.
            binding.audioPlay.isSelected = !binding.audioPlay.isSelected
            if(binding.audioPlay.isSelected) {
                UiUtils.showScaleAnim(binding.audioPlay)
                binding.audioPlay.setImageResource(R.drawable.pause)
            } else {
                UiUtils.showScaleAnim(binding.audioPlay)
                binding.audioPlay.setImageResource(R.drawable.play)
            }
            if(mediaPlayer.isPlaying) {
                mediaPlayer.pause()
            } else {
                // start throws IllegalStateException before preparation completes, so a tap that
                // comes too early is ignored.
                runCatching { mediaPlayer.start() }
            }
        }

        // Any failure here, such as a missing "music" extra or an unreadable source, prints its
        // stack trace and skips the remaining steps in the block, so no listeners are attached.
        runCatching {
            val uri = Uri.parse(intent.getStringExtra("music"));
            mediaPlayer.setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build())
            mediaPlayer.setDataSource(this, uri)
            mediaPlayer.prepareAsync()
            mediaPlayer.setOnPreparedListener(PlayMusicPreparedListener(this))
            mediaPlayer.setOnCompletionListener(PlayMusicCompletionListener(this))
        }.exceptionOrNull()?.printStackTrace()
        // Logged whether or not the player setup succeeded.
        ActionLog.logAction(
            EventNames.PLAY_MUSIC,
        )
    }
}
