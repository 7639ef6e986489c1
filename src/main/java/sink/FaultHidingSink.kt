/*
 * Wraps an okio sink so that the first IOException from write, flush or close goes to onError
 * instead of propagating. After that, hasErrors stays true, writes discard their bytes, and flush
 * and close do nothing.
 */
package sink

import okio.Buffer
import okio.ForwardingSink
import okio.Sink
import java.io.IOException

class FaultHidingSink(
    delegate: Sink,
    private val onError: (IOException) -> Unit,
) : ForwardingSink(delegate) {
    var hasErrors = false

    override fun write(source: Buffer, byteCount: Long) {
        if (hasErrors) {
            // The bytes are still consumed, so the caller's buffer drains just as it would on a
            // real write.
            source.skip(byteCount)
            return
        }

        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            hasErrors = true
            onError(e)
        }
    }

    override fun flush() {
        if (hasErrors) return

        try {
            super.flush()
        } catch (e: IOException) {
            hasErrors = true
            onError(e)
        }
    }

    override fun close() {
        if (hasErrors) return

        try {
            super.close()
        } catch (e: IOException) {
            hasErrors = true
            onError(e)
        }
    }
}
