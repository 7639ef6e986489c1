/*
 * Holds the scanned audio list for the audio screens and maps MediaStore cursor rows to FileItem
 * entries.
 */
package app.media.audio

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import app.three.BaseViewModel
import entity.FileItem

class AudioVm : BaseViewModel<FileItem>() {
    val audioList = ArrayList<FileItem>()

    override fun getJunkSize(context: Context, junkPath: String): Int {
        context?.let {
            // Deletes the MediaStore audio rows whose DATA column equals junkPath and returns how
            // many were removed, e.g. 0 when nothing matches.
            return context.contentResolver.delete(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                "${MediaStore.MediaColumns.DATA}=?", arrayOf(junkPath)
            )
        }
        return -1
    }

    fun cursorToVo(cursor: Cursor): FileItem {
        // The Images constants name the same MediaColumns as the Audio projection; a missing
        // column throws, which findAudio catches for each row.
        val name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME))
        val vo = FileItem(name).apply {
            this.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE))
            this.dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED))
            this.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
        }
        return vo
    }
}
