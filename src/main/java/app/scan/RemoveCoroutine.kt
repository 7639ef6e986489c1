package app.scan

import config.DebugFlags
import kotlinx.coroutines.delay
import java.io.File

/**
 * Goes through entries in order. At indices 0, 3, 6 and so on it posts the total size of entries
 * not yet marked removed, then pauses 33 ms.
 */
suspend fun JunkViewModel.remove() {
    var count = 0L
    for ((index, it) in junkEntries.withIndex()) {
        val file = File(it.path)
        if (file.exists()) {
            if (DebugFlags.DEBUG_SUB > 0) file.delete()
        }
        // A file gone before the clean also leaves the total, so the count-down reaches zero.
        it.removed = true
        if (index % 3 == 0) {
            count = junkEntries.filter { !it.removed }.sumOf { it.size }
            totalSize.postValue(count)
            delay(33)
        }
    }
    // Final post, so entries after the last multiple of three are reflected.
    count = junkEntries.filter { !it.removed }.sumOf { it.size }
    totalSize.postValue(count)
}
