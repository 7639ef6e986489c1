/*
 * Factory that builds a ContinuationOutcomeReceiver for a cancellable continuation; the caller's
 * type argument fixes the error type, because no parameter does.
 */
package app.compat

import android.os.Build
import androidx.annotation.RequiresApi
import kotlinx.coroutines.CancellableContinuation

@RequiresApi(api = Build.VERSION_CODES.S)
object OutcomeReceivers {
    /**
     * Creates a new [ContinuationOutcomeReceiver] instance.
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    @JvmStatic
    fun <R,E: Throwable> createReceiver(
        continuation: CancellableContinuation<R>,
    ): ContinuationOutcomeReceiver<R, E> {
        return ContinuationOutcomeReceiver(continuation)
    }
}
