package app.largefile

import callback.Callback
import entity.FileItem

/**
 * Collects each large file the walk reports into the list findLargeFiles publishes.
 */
class FileCollector(
    private val list: MutableList<FileItem>,
    private val model: LargeFileVm
) : Callback<FileItem> {
    override fun apply(t: FileItem) {
        list.add(t)
    }
}
