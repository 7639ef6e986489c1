/*
 * Adds the action code to a fresh list holding the extra pairs, queues it with the flag in
 * ActionLog, and starts an upload if none is running. Any throwable is printed and swallowed.
 */
package actionlog

import app.network2.EncodedStringTableJ
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.sendActionLog(
    extras: List<Pair<String, Any?>>,
    actionCode: String,
    flag: Long
) {
    try {
        val entries = ArrayList<Pair<String, Any?>>()
        entries.addAll(extras)
        entries.add(EncodedStringTableJ.text1 to actionCode)
        ActionLog.queueActionList(entries, flag)
        // start an upload only when none is running
        if (!ActionLog.sending.get()) {
            ActionLog.uploadActions()
        }
    } catch (error: Throwable) {
        error.printStackTrace()
    }
}
