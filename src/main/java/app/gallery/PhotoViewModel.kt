package app.gallery

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import entity.FileItem
import app.three.BaseViewModel

class PhotoViewModel : BaseViewModel<FileItem>() {
    val photos: ArrayList<FileItem> = ArrayList()


    /**
     * Throws if the cursor lacks any needed column; findPhotos catches that per row.
     */
    fun Cursor.readPhoto(): FileItem {
        val photo = FileItem(getString(getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)))
        photo.size = getLong(getColumnIndexOrThrow(MediaStore.Images.Media.SIZE))
        photo.dateAdded = getLong(getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED))
        photo.path = getString(getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
        return photo
    }
    /**
     * Deletes the MediaStore rows whose DATA equals junkPath and returns how many were removed, or
     * -1 when there is no content resolver.
     */
    override fun getJunkSize(context: Context, junkPath: String): Int {
       return context.contentResolver?.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "${MediaStore.Images.Media.DATA}=?", arrayOf(junkPath)) ?: -1
    }

}
