package app.ads

import actionlog.ActionLog
import actionlog.sendActionLog
import kotlinx.coroutines.launch

object LogEvent : Function2<String, Map<String, Any?>?, Unit> {
    override fun invoke(tag: String, args: Map<String, Any?>?) {
        val list = ArrayList<Pair<String, Any?>>()
        // A null map leaves the list empty.
        if (args != null) {
            for (item in args) {
                list.add(item.key to item.value)
            }
        }
        // Taken before launch, so it records call time, not coroutine run time.
        val t0 = System.currentTimeMillis()
        // The coroutine block sends the collected arguments with the tag and timestamp
        ActionLog.scope.launch { sendActionLog(list, tag, t0) }
    }
}
