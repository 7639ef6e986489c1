/*
 * Switches the audio activity to the given ScanDoneFragment, then sets its mode to cleaning; the
 * unit argument is ignored.
 */
package app.media.audio

import callback.Callback
import com.rallalia.babi.app.three.audio.AudioActivity

class CleanUpListener(
    private val activity: AudioActivity,
    private val cleanUpFragment: ScanDoneFragment
) : Callback<Unit> {
    override fun apply(unit: Unit) {
        activity.replaceFragment(cleanUpFragment)
        activity.currentMode = activity.modeCleaning
    }
}
