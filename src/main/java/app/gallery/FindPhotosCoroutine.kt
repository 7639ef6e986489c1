/*
 * Loads image rows of PNG or JPEG MIME type from MediaStore, newest first, into FileItems,
 * replaces the view model's photos with them and posts the list to listLiveData.
 */
package app.gallery

import android.content.Context
import android.provider.MediaStore
import entity.FileItem

fun PhotoViewModel.findPhotos(context: Context) {
    val photoList: MutableList<FileItem> = mutableListOf()

    val contentResolver = context.contentResolver
    val cursor = contentResolver.query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        arrayOf(
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.SIZE
        ),
        "${MediaStore.Images.Media.MIME_TYPE}=? or ${MediaStore.Images.Media.MIME_TYPE}=? or ${MediaStore.Images.Media.MIME_TYPE}=? ",
        arrayOf(
            "image/png", "image/jpeg", "image/jpg"
        ),
        "${MediaStore.Images.Media.DATE_ADDED} DESC"
    )

    // A null cursor leaves photoList empty, so photos is cleared and an empty list is posted.
    if (cursor != null) {
        while (cursor.moveToNext()) {
            // A row that fails to read is logged and skipped, so one bad row does not stop the
            // scan.
            runCatching {
                photoList.add(cursor.readPhoto())
            }.exceptionOrNull()?.printStackTrace()
        }
        cursor.close()
    }

    // photos is refilled in place, so holders of that list reference see the new contents.
    photos.clear()
    photos.addAll(photoList)
    // Posted after photos is filled, from the IO thread.
    listLiveData.postValue(photoList)
}
