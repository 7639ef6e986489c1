/*
 * Holds the shared video list that FindVideosJob fills and VideoFragment and CompressJob read. It
 * turns MediaStore cursor rows into FileItems and removes a video's MediaStore row by its file
 * path.
 */
package app.video

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import entity.FileItem
import app.three.BaseViewModel

class VideoModel : BaseViewModel<FileItem>() {
    val videos = ArrayList<FileItem>()

    /**
     * Returns how many MediaStore video rows with this DATA path were deleted.
     */
    override fun getJunkSize(context: Context, junkPath: String): Int {
        // Matches rows whose DATA column equals the path exactly. A result of 0 means no row
        // matched.
        return context.contentResolver.delete(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            "${MediaStore.MediaColumns.DATA}=?", arrayOf(junkPath)
        )
    }

    /**
     * A missing column throws, which FindVideosJob catches per row.
     */
    fun cursorToVo(cursor: Cursor): FileItem {
        // Columns are looked up by name, so the order of the query's projection does not matter.
        // Size, date and path are set on the item after it is created from the name.
        val name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME))
        return FileItem(name).apply {
            this.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))
            this.dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED))
            this.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
        }
    }
}
