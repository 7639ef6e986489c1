/*
 * Reuses segments through a small set of buckets, each an atomic stack of free segments picked by
 * masking the thread id. take and recycle both claim a bucket by swapping in EMPTY_SEGMENT and put
 * a head back afterwards. A caller that finds the marker skips the pool rather than waiting. The
 * head's limit carries the bucket's running byte total.
 */
package app.bytes

import java.util.concurrent.atomic.AtomicReference

object SegmentPool {
    // Placed in a bucket while another caller is working on it
    @JvmField val EMPTY_SEGMENT = Segment(ByteArray(0), 0, 0, false)

    // Each thread picks its bucket from its id
    @JvmField val bucketCount = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1)
    @JvmField val hashBuckets = Array(bucketCount) { AtomicReference<Segment?>() }

    fun take(): Segment {
        val threadId = Thread.currentThread().id
        val bucketIndex = (threadId and (bucketCount - 1).toLong()).toInt()
        val head = hashBuckets[bucketIndex].getAndSet(EMPTY_SEGMENT)

        return when {
            // The bucket is busy, so a new segment is allocated and the marker stays for the other
            // caller to replace.
            head === EMPTY_SEGMENT -> Segment()
            head == null -> {
                // The marker swapped in must be cleared, or the bucket would look busy forever.
                hashBuckets[bucketIndex].set(null)
                Segment()
            }
            else -> {
                hashBuckets[bucketIndex].set(head.next)
                head.next = null
                // limit held the bucket's pooled byte total, not data, so it is reset before use.
                head.limit = 0
                head
            }
        }
    }

    fun recycle(segment: Segment) {
        require(segment.next == null && segment.prev == null)

        // Shared segments are not pooled because other segments may still read their array.
        if (segment.shared) return

        val threadId = Thread.currentThread().id
        val bucketIndex = (threadId and (bucketCount - 1).toLong()).toInt()
        val head = hashBuckets[bucketIndex].getAndSet(EMPTY_SEGMENT)

        // The bucket is busy, so this segment is simply dropped.
        if (head === EMPTY_SEGMENT) return

        // The head's limit holds the number of bytes pooled in this bucket
        val byteCount = if (head != null) head.limit else 0
        // 65536 is eight 8192-byte segments; a full bucket keeps its head and drops the segment.
        if (byteCount >= 65536) {
            hashBuckets[bucketIndex].set(head)
            return
        }

        segment.next = head
        segment.pos = 0
        // The new head records the total, for example 8192 + 8192 = 16384 after a second recycle.
        segment.limit = byteCount + 8192
        hashBuckets[bucketIndex].set(segment)
    }
}
