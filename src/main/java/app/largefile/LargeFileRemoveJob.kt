package app.largefile

import android.content.Context
import config.DebugFlags
import java.io.File

class LargeFileRemoveJob(
    private val context: Context,
    private val viewModel: LargeFileVm
) {
    suspend operator fun invoke() {
        // Only selected items are processed; the size total below counts items that are both
        // selected and not removed.
        val itemsToRemove = viewModel.items.filter { it.selected }
        
        itemsToRemove.forEachIndexed { index, item ->
            val file = File(item.path)
            if (file.exists()) {
                if (DebugFlags.DEBUG_SUB > 0) {
                    file.delete()

                    when {
                        item.path.endsWith(".mp4") -> {
                            viewModel.deleteVideoRetry(1, context, item.path)
                        }
                        item.path.endsWith(".mp3") -> {
                            viewModel.deleteAudioRetry(1, context, item.path)
                        }
                    }
                }
            }
            // Set for every selected item unless a deletion attempt left the file in place, also
            // when the flag skips deletion or the file is already gone, so the item drops out of the total.
            item.removed = !(DebugFlags.DEBUG_SUB > 0 && file.exists())
            
            // Refresh the remaining size every third item and yield briefly
            if (index % 3 == 0) {
                viewModel.totalSize.postValue(viewModel.items
                    .filter { it.selected && !it.removed }
                    .sumOf { it.size })
                kotlinx.coroutines.delay(33)
            }
        }
        
        // Final total: 0 once every item is done, also when a file could not be deleted, since
        // ScanBigFragment takes 0 as the end of the removal.
        viewModel.totalSize.postValue(0L)
    }
}
