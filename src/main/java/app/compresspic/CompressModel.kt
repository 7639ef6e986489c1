/*
 * Builds FileItem records from MediaStore cursor rows and shrinks image files in place. fromCursor
 * reads one row; compressAll takes a list of such items and handles each one in turn. For each
 * image it rotates by the EXIF orientation, scales the image to fit 1024 pixels, writes it to a
 * temporary sibling file and renames that file over the original. After each item it posts an
 * "(n/total)" string to progress, so observers can follow the run.
 */
package app.compresspic

import actionlog.AppPrefs
import actionlog.UiUtils
import android.annotation.SuppressLint
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.MediaScannerConnection
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import app.three.BaseViewModel
import entity.FileItem
import java.io.File
import java.io.FileOutputStream

class CompressModel: BaseViewModel<FileItem>() {
	val tag = "<CompressPic>"
	val pics = ArrayList<FileItem>()
	val progress = MutableLiveData<String>()
	/**
	 * Reads the row the cursor currently points at. A null display name becomes an empty string,
	 * and DATE_ADDED, which is in seconds, is multiplied by 1000 so timeMillis and monthText use
	 * milliseconds.
	 */
	@SuppressLint("Range")
	fun fromCursor(s: Cursor): FileItem {
		val path = s.getString(s.getColumnIndex(MediaStore.Files.FileColumns.DATA))
		val size = s.getLong(s.getColumnIndex(MediaStore.MediaColumns.SIZE))
		val displayName = s.getString(s.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)) ?: ""
		val seconds = s.getLong(s.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED))
		val m = FileItem(displayName)
		m.path = path
		m.size = size
		m.timeMillis = seconds * 1000L
		m.monthText = UiUtils.getMonthValue().format(m.timeMillis)
		return m
	}

	/**
	 * Runs on the calling thread. An exception for one item is caught and printed, so the loop
	 * goes on with the next item and only that item's result stays false.
	 */
	fun compressAll(list: List<FileItem>) {
		for ((index, item) in list.withIndex()) {
			val input = item.path
			// Output sits next to the input with the timestamp before the file's own extension,
			// e.g. "/p.d/img.jpg" becomes "/p.d/img_<ts>_.jpg". A name without '.' gets the
			// timestamp at its end.
			val pos = input.lastIndexOf('.').let { if (it > input.lastIndexOf('/')) it else input.length }
			val adyimage = input.substring(0, pos)
			val ts = System.currentTimeMillis()
			val output = adyimage + "_" + ts + "_" + input.substring(pos)
			var result = false
			try {
				val exif = ExifInterface(input)
				val matrix = Matrix()
				when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)) {
					ExifInterface.ORIENTATION_ROTATE_180 -> {
						matrix.postRotate(180f)
					}

					ExifInterface.ORIENTATION_ROTATE_90 -> {
						matrix.postRotate(90f)
					}

					ExifInterface.ORIENTATION_ROTATE_270 -> {
						matrix.postRotate(270f)
					}

				}
				val bitmap = BitmapFactory.decodeFile(input)
				val realSize = 1024f
				// decodeFile gives null for a file it cannot decode. The !! then throws, the catch
				// below absorbs it, and no output is written for that item.
				val gao = bitmap!!.height
				val kuan = bitmap.width
				// Scale factor: at most 0.9, and no more than 1024 / width or 1024 / height
				var sc = 0.9f
				// E.g. 800×600 keeps 0.9 (720×540). 4000×3000 gives min(0.256, 0.341) = 0.256, so
				// the output is 1024×768.
				val scw = realSize / kuan
				if (sc > scw) {
					sc = scw
				}
				val sch = realSize / gao
				if (sc > sch) {
					sc = sch
				}
				matrix.postScale(sc, sc)
				val bitmap2 = Bitmap.createBitmap(
					bitmap,
					0,
					0,
					bitmap.width,
					bitmap.height, matrix,
					true
				)
				// Quality 90 drives the JPEG encoder, while PNG is lossless and ignores it. Any
				// name not ending in lowercase ".png" is written as JPEG.
				val quality = (100 * 0.9f).toInt()
				val file = File(output)
				val fileOutputStream = FileOutputStream(file)
				if (output.endsWith(".png")) {
					bitmap2.compress(Bitmap.CompressFormat.PNG, quality, fileOutputStream)
				} else {
					bitmap2.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream)
				}
				fileOutputStream.close()
				bitmap2.recycle()
				bitmap.recycle()
				// A zero-length result or a failed rename sends control to the catch after the
				// temporary file is deleted, so the original stays as it was. On success the
				// compressed data sits at the input path.
				if (file.length() <= 0L || !file.renameTo(File(input))) {
					file.delete()
					throw IllegalStateException("compressed output not moved over $input")
				}

				AppPrefs.logTagged(
					tag,
					"compressPic->ok,$output"
				)
				result = true
			} catch (thr: Exception) {
				thr.printStackTrace()
			}
			if (result) {
				MediaScannerConnection.scanFile(
					UiUtils.getApplication(),
					arrayOf(item.path, output), null, null
				)
			}
			// Posted for every item, whether or not it succeeded. For example, the second of five
			// gives "(2/5)". postValue makes this callable from a background thread.
			progress.postValue("(${index + 1}/${list.size})")
			AppPrefs.logTagged(
				tag,
				"startCompressPic->$result,path-a:${item.path},path-b:${output}"
			)
		}
	}
}
