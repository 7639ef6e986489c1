/*
 * Holds the state of a large-file scan and does the disk walk and media-store cleanup behind it.
 * scanLargeFiles recurses depth first, prunes excluded directories and hands each qualifying file
 * to the callback synchronously as a FileItem. items and totalSize are shared with the removal
 * job, which filters items by selected and removed, posts remaining sizes to totalSize, and after
 * deleting an .mp4 or .mp3 on disk calls the matching retry method to drop its media-store row.
 */
package app.largefile

import entity.FileItem
import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import callback.Callback
import app.three.BaseViewModel
import java.io.File

class LargeFileVm : BaseViewModel<FileItem>() {
    
    val unusedItems = ArrayList<FileItem>()
    
    val items = ArrayList<FileItem>()
    
    val totalSize = MutableLiveData<Long>()
    
    // Walks the tree and reports every file of at least 10 MB that is not under a skipped path
    fun scanLargeFiles(
        context: Context,
        prefix: String,
        excludePaths: List<String>,
        skipPaths: List<String>,
        file: File,
        callback: Callback<FileItem>
    ) {
        if (file.isDirectory) {
            val path = file.canonicalPath
            // A directory is pruned only when its canonical path ends with prefix plus an entry;
            // its whole subtree is then never visited.
            val hasExcluded = excludePaths.any { path.endsWith(prefix + it) }
            
            if (!hasExcluded) {
                // listFiles gives null for an unreadable directory, which is then skipped without
                // error.
                file.listFiles()?.forEach { child ->
                    scanLargeFiles(context, prefix, excludePaths, skipPaths, child, callback)
                }
            }
        } else {
            
            // 10 shl 20 is 10,485,760 bytes; smaller files return here, before any canonical-path
            // work.
            if (file.length() < 10 shl 20) {
                return
            }
            
            val path = file.canonicalPath
            // Skipping is a plain substring test, so an entry matches anywhere in the canonical
            // path.
            val hasSkipped = skipPaths.any { path.indexOf(it) >= 0 }
            
            if (!hasSkipped) {
                val item = FileItem(file.name).apply {
                    // Stores the path as walked, not the canonical path used for the tests above.
                    this.path = file.path
                    lastModified = file.lastModified()
                    size = file.length()
                    extension = file.name.substringAfterLast(".", "")
                }
                callback.apply(item)
                Thread.sleep(7)
            }
        }
    }
    
    // Removes the entry from the media store, repeating the attempt until the count passes 5
    suspend fun deleteAudioRetry(retryCount: Int, context: Context?, junkPath: String) {
        // A null context yields -1, handled like a delete that removed no row.
        val result = context?.contentResolver?.delete(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            "_data=?",
            arrayOf(junkPath)
        ) ?: -1
        
        // The 40 ms pause follows only an attempt that removed nothing.
        if (result < 1) {
            kotlinx.coroutines.delay(40)
        }
        
        // Recurses while the next count is at most 5, so a first call with 1 makes five delete
        // calls whatever their results.
        if (retryCount + 1 <= 5) {
            deleteAudioRetry(retryCount + 1, context, junkPath)
        }
    }
    
    // Removes the entry from the media store, repeating the attempt until the count passes 5
    suspend fun deleteVideoRetry(retryCount: Int, context: Context?, junkPath: String) {
        // Same scheme as deleteAudioRetry, against the video table.
        val result = context?.contentResolver?.delete(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            "_data=?",
            arrayOf(junkPath)
        ) ?: -1
        
        if (result < 1) {
            kotlinx.coroutines.delay(40)
        }
        
        if (retryCount + 1 <= 5) {
            deleteVideoRetry(retryCount + 1, context, junkPath)
        }
    }
}
