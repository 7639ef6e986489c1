package app.gallery

import androidx.lifecycle.ViewModelProvider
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
        // The delete window counted the open folder's photos only: those selected in other folders stay.
        val counted = activity.shareLazy.value.allPhotos
        ViewModelProvider(activity)[PhotoViewModel::class.java].photos.filter { it !in counted }.forEach { it.selected = false }
        activity.prepareFragment(cleanUpFragment)
        activity.currentMode = activity.modeCleaning
    }

}
