package app.gallery

import android.content.Context
import config.DebugFlags
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * Acts on the photos selected at call time. Files already missing are skipped and not marked
 * deleted.
 */
suspend fun PhotoViewModel.removePhotos(context: Context) {
    val selectedPhotos = photos.filter { it.selected }

    for (photo in selectedPhotos) {
        val image = File(photo.path)
        if (image.exists()) {
            // Marked deleted unless removing the file fails. Files are only deleted when
            // DEBUG_SUB is positive
            photo.deleted = DebugFlags.DEBUG_SUB <= 0 || image.delete()
            if (DebugFlags.DEBUG_SUB> 0 && photo.deleted) {
                trying(1, context, photo.path)
            }
        }
    }

    // Set once after the loop, even when nothing was selected. postValue: this runs on the IO
    // dispatcher.
    loadingLiveData.postValue(true)
}

/**
 * The block the gallery ScanFragment launches on Dispatchers.IO: removePhotos.
 */
class RemovePhotosCoroutine(
    private val model: PhotoViewModel,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.removePhotos(context)
    }
}
