package androidx.activity

import java.util.concurrent.Executor

class l_2(
    executor: Executor,
    b: () -> Unit,
) {

    var d = false
    val a: Executor = executor
    val b: () -> Unit = b
    val c = Any()
    val e = ArrayList<() -> Unit>()

    /** Marks the callbacks as run, invokes every queued one and empties the queue. */
    fun a() {
        // All callbacks run while c is held, and the queue is then cleared, so each one runs once
        // per call.
        synchronized(c) {
            d = true
            e.forEach { it() }
            e.clear()
        }
    }
}
