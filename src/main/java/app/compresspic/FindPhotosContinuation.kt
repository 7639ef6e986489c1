/*
 * Queries the device image store for JPEG and PNG files, builds a FileItem for each row, and
 * groups the items by the name of the folder that holds them. It works on the given CompressModel:
 * it replaces that model's pics and posts the flat list to listLiveData. The folder albums are
 * built only in a local list.
 */
package app.compresspic

import android.content.Context
import android.provider.MediaStore
import app.model.AlbumItem
import entity.FileItem
import java.io.File
import java.util.ArrayList

internal class FindPhotosContinuation(val vm: CompressModel, val appContext: Context) {

    fun run() {
        with(vm) {
            val list = arrayListOf<FileItem>()
            val albums = arrayListOf<AlbumItem>()
            val keys = mutableMapOf<String, ArrayList<FileItem>>()
            val projection = arrayOf(
                MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED
            )
            // The two placeholders take the two MIME types in selectionArgs, so a row of either
            // type matches.
            val selection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?"
            val selectionArgs = arrayOf("image/jpeg", "image/png")
            val cursor = appContext.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, selection, selectionArgs, null
            )

            cursor?.let {
                while (it.moveToNext()) {
                    val pathColumn = it.getColumnIndex(MediaStore.Images.Media.DATA)
                    // Rows with no stored path are skipped. A path with no parent folder name is
                    // also skipped, because the let body never runs.
                    val path = it.getString(pathColumn) ?: continue
                    File(path).parentFile?.name?.let { key ->
                        kotlin.runCatching {
                            val f = fromCursor(it)
                            list.add(f)
                            // Grouping uses only the folder name, so "/x/Camera/a.jpg" and
                            // "/y/Camera/b.jpg" land in the same key.
                            if (!keys.keys.contains(key)) {
                                keys[key] = arrayListOf(f)
                            } else {
                                keys[key]?.add(f)
                            }
                        }.getOrElse {
                            it.printStackTrace()
                        }
                    }
                }
                it.close()

                albums.clear()
                if (keys.isNotEmpty()) {
                    for (key in keys.keys) {
                        val item = AlbumItem(key)
                        keys[key]?.let { item.photos.addAll(it) }
                        albums.add(item)
                    }
                }
            }
            // pics is replaced as a whole, not merged, before the list is posted.
            pics.clear()
            pics.addAll(list)
            // postValue allows this to run off the main thread. Observers receive the list itself,
            // while pics holds a copy of its elements.
            listLiveData.postValue(list)
        }
    }
}
