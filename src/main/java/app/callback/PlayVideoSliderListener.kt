/*
 * Seeks the video to wherever the slider moves, whether moved by the user or by code, and records
 * that position on the activity.
 */
package app.callback

import com.rallalia.babi.app.Five.PlayVideoActivity
import com.google.android.material.slider.Slider

class PlayVideoSliderListener(
    @JvmField val activity: PlayVideoActivity
) : Slider.OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {

        val targetPosition = value.toInt()
        activity.position = targetPosition

        // ready suppresses exactly one seek and is cleared here, though position was already
        // updated above.
        if (activity.ready) {
            activity.ready = false
            return
        }

        // No seek happens while the slider's range end is 0 or less.
        if (activity.binding.slider.valueTo > 0) {
            activity.binding.video.seekTo(targetPosition)
        }
    }
}
