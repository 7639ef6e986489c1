package app.callback

import com.rallalia.babi.app.Five.PlayMusicActivity
import com.google.android.material.slider.Slider
import com.google.android.material.slider.a_2

class PlayMusicSliderListener(
    @JvmField val activity: PlayMusicActivity
) : a_2 {

    override fun a(slider: Any, value: Float) {
        val slider: Slider = slider as Slider
        // The slider spans 0 to the track duration in milliseconds, so its value is a seek
        // position; the fraction is dropped.
        activity.player.seekTo(value.toInt())
    }
}
