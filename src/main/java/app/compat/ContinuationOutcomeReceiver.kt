/*
 * Adapts a platform OutcomeReceiver callback to a coroutine continuation, using the inherited
 * atomic flag as state so only the first result or error resumes it.
 */
package app.compat

import android.os.Build
import android.os.OutcomeReceiver
import androidx.annotation.RequiresApi
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

@RequiresApi(api = Build.VERSION_CODES.S)
class ContinuationOutcomeReceiver<R,E: Throwable>(private val continuation: Continuation<R>) :
    OutcomeReceiver<R, E>, AtomicBoolean(false) {

    override fun onError(error: E) {
        // The flag flips from false to true once; any later callback is dropped, since resuming
        // the same continuation twice throws.
        if (compareAndSet(false, true)) {
            continuation.resumeWithException(error)
        }
    }

    override fun onResult(result: R) {
        if (compareAndSet(false, true)) {
            continuation.resume(result)
        }
    }

    override fun toString(): String = "ContinuationOutcomeReceiver(outcomeReceived = ${get()})"
}
