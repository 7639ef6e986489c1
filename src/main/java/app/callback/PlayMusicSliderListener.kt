package app.callback

import com.rallalia.babi.app.Five.PlayMusicActivity
import com.google.android.material.slider.Slider

class PlayMusicSliderListener(
    @JvmField val activity: PlayMusicActivity
) : Slider.OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        // The slider spans 0 to the track duration in milliseconds, so its value is a seek
        // position; the fraction is dropped. Only a drag seeks: the progress tick sets the value
        // from the player's own position.
        if (fromUser) activity.player.seekTo(value.toInt())
    }
}
