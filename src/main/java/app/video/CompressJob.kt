package app.video

import android.content.Context
import config.DebugFlags
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * The removal block the video ScanFragment launches: each selected video that exists is marked
 * deleted unless removing its file fails; the file and its MediaStore row are removed only when
 * DEBUG_SUB is above zero.
 */
class CompressJob(
    private val model: VideoModel,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.videos.filter { it.selected }.forEach {
            val file = File(it.path)
            if (file.exists()) {
                it.deleted = DebugFlags.DEBUG_SUB <= 0 || file.delete()
                if (DebugFlags.DEBUG_SUB > 0 && it.deleted) {
                    model.trying(1, context, it.path)
                }
            }
        }
        // Posted once the loop ends, even when nothing was selected.
        model.loadingLiveData.postValue(true)
    }
}
