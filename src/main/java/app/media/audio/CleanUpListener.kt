package app.media.audio

import app.callback.Callback
import com.rallalia.babi.app.three.audio.AudioActivity

class CleanUpListener(
    private val activity: AudioActivity,
    private val cleanUpFragment: CleanUpFragment
) : Callback<Unit> {
    override fun apply(unit: Unit) {
        activity.replaceFragment(cleanUpFragment)
        // The mode is set after the clean-up fragment is swapped in.
        activity.currentMode = activity.modeCleaning
    }
}
