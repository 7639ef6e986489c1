package app.gallery

import callback.Callback
import com.rallalia.babi.app.three.photo.PhotoActivity

class CleanUpListener(
    val activity: PhotoActivity,
    val cleanUpFragment: ScanFragment
) : Callback<Unit> {

    /**
     * Shows the clean-up fragment first, then switches the activity into its cleaning mode.
     */
    override fun apply(t: Unit) {
        activity.prepareFragment(cleanUpFragment)
        activity.currentMode = activity.modeCleaning
    }

}
