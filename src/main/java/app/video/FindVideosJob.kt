/*
 * Queries MediaStore for every external video's name, date added, path and size, newest first, and
 * turns each row into a FileItem through VideoModel.cursorToVo. A row that fails to convert is
 * printed and skipped, so one bad row does not drop the rest. model.videos is replaced and
 * listLiveData is posted only after the whole cursor has been read and closed.
 */
package app.video

import android.content.Context
import android.provider.MediaStore
import entity.FileItem
import kotlinx.coroutines.CoroutineScope

/**
 * The search block OrderScanFragment launches: MediaStore videos, newest first, into model.videos;
 * listLiveData is posted once the list is filled.
 */
class FindVideosJob(
    private val model: VideoModel,
    private val appContext: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val videos = mutableListOf<FileItem>()
        // A null cursor skips the loop, so model.videos is still cleared and an empty list is
        // posted.
        appContext.contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            arrayOf(
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.SIZE
            ),
            null,
            null,
            MediaStore.Video.Media.DATE_ADDED + " DESC"
        )?.use {
            while (it.moveToNext()) {
                runCatching {
                    videos.add(model.cursorToVo(it))
                }.onFailure {
                    it.printStackTrace()
                }
            }
        }
        model.videos.clear()
        model.videos.addAll(videos)
        model.listLiveData.postValue(videos)
    }
}
