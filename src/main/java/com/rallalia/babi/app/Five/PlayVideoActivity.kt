/*
 * Plays the video file named by the "video" intent extra in a VideoView, sizing the view to the
 * video's aspect ratio and starting playback at once. Once the video is prepared, a Timer runs
 * ProgressTask every 100 ms to move the slider and update the "m:s/m:s" label. The task and the
 * activity share several flags: paused is set in onPause and cleared by the play button,
 * videoStarted decides whether finish and onPause need to pause, and ready is set before each
 * slider change made by code. The timer is cancelled in onDestroy, or by the task itself once the
 * activity is finishing or destroyed.
 */
package com.rallalia.babi.app.Five

import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.MediaController
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import actionlog.ActionLog
import actionlog.NavigationUtils
import actionlog.UiUtils
import app.network2.EventNames
import com.rallalia.babi.databinding.ActivityPlayVideoBinding
import com.clit.mana.R
import java.io.File
import java.util.Timer
import java.util.TimerTask
import kotlin.math.floor
import app.callback.PlayVideoSliderListener

class PlayVideoActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    lateinit var binding: ActivityPlayVideoBinding
    // The callbacks read the binding under this name.
    val bind: ActivityPlayVideoBinding get() = binding

    /**
     * Becomes true when playback is started, either automatically in onCreate or by the first
     * press of the play button.
     */
    var videoStarted = false
    var paused = false
    val timer = Timer()
    /**
     * Set to the prepared MediaPlayer in onPrepared, and null until then.
     */
    var player: MediaPlayer? = null
    var ready: Boolean = false
    var position: Int = DEFAULT_STATE
    lateinit var mediaController: MediaController

    // Periodically refreshes the slider and time label while the video is playing
    class ProgressTask(private val activity: PlayVideoActivity) : TimerTask() {
        /**
         * Runs on the Timer's background thread, so all view reads and writes are posted to the UI
         * thread.
         */
        override fun run() {
            // Cancelling the shared timer stops every task scheduled on it, including this one.
            if (activity.isFinishing || activity.isDestroyed) {
                activity.timer.cancel()
            } else if(!activity.binding.video.isPlaying) {
            } else if(activity.paused) {
            } else {
                // Views may only be touched on the main thread, and post runs this block there.
                activity.binding.slider.post {
                    val tp = activity.binding.video.duration
                    val cp = activity.binding.video.currentPosition
                    // The slider holds the position in ms (0 to the duration), the same time the
                    // slider listener seeks in. ready makes the listener skip this update.
                    activity.binding.slider.valueTo = tp.toFloat()
                    activity.ready = true
                    activity.binding.slider.value = cp * 1f
                    activity.binding.audioPlayDuration.text =  activity.formatTime(cp) + "/" + activity.formatTime(tp)
                }
            }
        }
    }

    fun formatTime(ms : Int) : String {
        // For non-negative input this matches integer division: 61500 ms becomes 61 s, which gives
        // "1:1", with seconds not zero-padded.
        val seconds = floor(ms / 1000.0).toInt()
        val m = seconds / 60
        val s = seconds - 60 * m
        return "$m:$s"
    }


    override fun finish() {
        // The video is paused only if playback was ever started.
        if(videoStarted) {
            binding.video.pause()
        }
        super.finish()
    }

    override fun onBackPressed() {
        finish()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.slider.value = 10f
        mediaController = MediaController(this)
        binding.slider.addOnChangeListener(PlayVideoSliderListener(this))

        NavigationUtils.setClickAction(binding.audioPlay) {
            // Set before the button changes the state, so the slider listener treats what follows
            // as a change made by code.
            ready = true
            binding.audioPlay.isSelected = !binding.audioPlay.isSelected
            if(binding.audioPlay.isSelected) {
                UiUtils.showScaleAnim(binding.audioPlay)
                binding.audioPlay.setImageResource(R.drawable.pause)
            } else {
                UiUtils.showScaleAnim(binding.audioPlay)
                binding.audioPlay.setImageResource(R.drawable.play)
            }
            // Before the first start, a press only starts playback. After that, presses toggle on
            // isPlaying, and resuming clears paused so ProgressTask updates again.
            if(videoStarted) {
                if(binding.video.isPlaying) {
                    binding.video.pause()
                } else {
                    paused = false
                    binding.video.start()
                }
            } else {
                videoStarted = true
                binding.video.start()
            }

        }

        NavigationUtils.setClickAction(binding.pre) {
            finish()
        }

        // A missing extra becomes an empty path, which File.exists reports as absent, so the whole
        // player setup is skipped and only the event is logged.
        val path = intent.getStringExtra("video") ?: ""
        if(File(path).exists()) {
            val retr = MediaMetadataRetriever()

            // Video width and height, or 0:0 when the metadata cannot be read
            val size = try {
                // A missing or non-numeric width or height makes toInt throw
                // NumberFormatException, which lands in the catch and yields 0:0. The finally
                // block releases the retriever on both paths.
                retr.setDataSource(path)
                val widthText = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) ?: ""
                val heightText = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) ?: ""
                Pair(widthText.toInt(), heightText.toInt())
            } catch (ex : Exception) {
                ex.printStackTrace()
                Pair(0, 0)
            } finally {
                retr.release()
            }
            val width = size.first
            val height = size.second

            // For example, a 1920x1080 video sets the dimension ratio to "1920:1080".
            if(width > 0) {
                // Match the view's aspect ratio to the video
                var lp = binding.video.layoutParams as ConstraintLayout.LayoutParams
                lp.dimensionRatio = "$width:$height"
                binding.video.invalidate()
            }

            binding.video.setVideoPath(path)
            // The controller is attached to the video but kept hidden.
            mediaController.visibility = View.GONE
            binding.video.setMediaController(mediaController)
            binding.video.requestFocus()
            mediaController.setMediaPlayer(binding.video)
            // Task currently scheduled on the timer
            var progressTask: ProgressTask? = null
            binding.video.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                override fun onPrepared(mp: MediaPlayer?) {
                    player = mp
                    // If onPrepared runs more than once, the earlier task is cancelled so that
                    // only one task stays scheduled.
                    progressTask?.cancel()
                    val task = ProgressTask(this@PlayVideoActivity)
                    progressTask = task
                    // Runs with no initial delay and then every 100 ms.
                    timer.scheduleAtFixedRate(task, 0, 100)
                }
            })

            binding.video.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(mp: MediaPlayer?) {
                    // Runs the final update on the UI thread, and skips it if the activity is
                    // already finishing or destroyed.
                    runOnUiThread {
                        if (!this@PlayVideoActivity.isFinishing && !this@PlayVideoActivity.isDestroyed) {
                            val tp = binding.video.duration
                            val cp = binding.video.currentPosition
                            // In ms, like the progress updates.
                            binding.slider.valueTo = tp.toFloat()
                            binding.slider.value = cp * 1f
                            binding.audioPlayDuration.text =  formatTime(cp) + "/" + formatTime(tp)
                        }
                    }
                }
            })
            // VideoView remembers a start requested before preparation and begins playback once
            // the video is ready.
            binding.video.start()
            videoStarted = true
            // The button is shown in its selected state with the pause icon, so the first press
            // will pause the video.
            binding.audioPlay.isSelected = true
            binding.audioPlay.setImageResource(R.drawable.pause)
        }
        ActionLog.logAction(
            EventNames.PLAY_VIDEO,
        )
    }

    override fun onPause() {
        super.onPause()
        // Setting paused also makes ProgressTask skip its updates until the play button starts it again.
        if(videoStarted) {
            // Only a started video is paused, and paused is then set.
            binding.video.pause()
            paused = true
        }
    }

    override fun onDestroy() {
        // Stops the progress updates, since every task runs on this timer.
        timer.cancel()
        super.onDestroy()
    }
}
