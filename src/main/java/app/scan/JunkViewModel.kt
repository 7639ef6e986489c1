package app.scan

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.three.BaseViewModel
import actionlog.UiUtils
import callback.Callback
import entity.FileItem
import java.io.File

class JunkViewModel : BaseViewModel<FileItem>() {
    val junkEntries = ArrayList<FileItem>()
    val totalSize = MutableLiveData<Long>()

    /**
     * Depth-first walk that reports each file synchronously through callback on the calling
     * thread. A directory is not entered when its canonical path starts with ignorePath followed
     * by any match string. An unreadable directory gives null from listFiles and is skipped.
     */
    fun scanDirectory(context: Context, ignorePath: String, matchStrings: List<String>, excludeRegs: List<String>, fromDir: File, callback: Callback<FileItem>) {
        if (!fromDir.isDirectory) {
            if (fromDir.name.endsWith(UiUtils.decode(2, "tRkJQpoTaYi."))) return
            // Case-sensitive substring search against the canonical path. Any hit drops the file.
            if (fromDir.canonicalPath.findAnyOf(excludeRegs, 0, false) != null) return
            val entry = FileItem(fromDir.name)
            entry.path = fromDir.path
            entry.modified = fromDir.lastModified()
            entry.size = fromDir.length()
            callback.apply(entry)
            // Per-file pause. For example, 1000 files add about 7 seconds to the walk.
            Thread.sleep(7)
        } else if (matchStrings.none { fromDir.canonicalPath.startsWith(ignorePath + it) }) {
            fromDir.listFiles()?.forEach {
                scanDirectory(context, ignorePath, matchStrings, excludeRegs, it, callback)
            }
        }
    }
}
