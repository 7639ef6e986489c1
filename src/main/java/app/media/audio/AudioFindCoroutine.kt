/*
 * Reads external audio rows from MediaStore, newest first, into FileItem entries, then replaces
 * audioList with them and posts the list to listLiveData.
 */
package app.media.audio

import android.content.Context
import android.provider.MediaStore
import entity.FileItem

suspend fun AudioVm.findAudio(context: Context) {
    val audios = mutableListOf<FileItem>()
    context.contentResolver.query(
        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
        arrayOf(
            MediaStore.Audio.Media.MIME_TYPE,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DATE_ADDED,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.SIZE
        ),
        null,
        null,
        MediaStore.Audio.Media.DATE_ADDED + " DESC"
    )?.use {
        while (it.moveToNext()) {
            // A row that cursorToVo fails on is logged and skipped, so one unreadable row does not
            // stop the scan.
            runCatching {
                audios.add(cursorToVo(it))
            }.onFailure {
                it.printStackTrace()
            }
        }
    }
    // If the query returns null, audioList is cleared and an empty list is posted.
    audioList.clear()
    audioList.addAll(audios)
    listLiveData.postValue(audios)
}
