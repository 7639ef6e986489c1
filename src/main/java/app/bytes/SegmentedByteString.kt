/*
 * Presents several byte arrays as one byte string without copying them. The first half of
 * directory holds each segment's cumulative end offset, and the second half holds where its bytes
 * start inside its array. For example, segments A and B with directory [3, 7, 2, 0] give logical
 * bytes 0..2 from A[2..4] and 3..6 from B[0..3]. Reads, comparisons, hashing and digests walk the
 * segments in order. Text, base64 and lowercase conversion go through joinSegments and a plain
 * ByteString.
 */
package app.bytes

import java.security.MessageDigest

internal class SegmentedByteString(
    @Transient @JvmField val segments: Array<ByteArray>,
    @Transient @JvmField val directory: IntArray
) : ByteString(EMPTY.data) {

    override val size: Int
        get() = directory[segments.size - 1]

    override fun getByte(index: Int): Byte {
        // Bounds are checked first, so a bad index fails before the directory is read.
        checkOffsetAndCount(directory[segments.size - 1].toLong(), index.toLong(), 1L)
        val segment = segmentIndex(this, index)
        val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
        val directoryIndex = segments.size + segment
        val offset = directory[directoryIndex]
        // For index 5 in the example: segment 1, segmentOffset 3, start 0, so the byte read is B[5
        // - 3 + 0] = B[2].
        return segments[segment][index - segmentOffset + offset]
    }

    override fun toByteArray(): ByteArray = joinSegments()

    override fun write(buffer: Buffer, byteCount: Int) {
        var pos = 0
        var segment = segmentIndex(this, pos)

        while (pos < byteCount) {
            val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
            val segmentSize = directory[segment] - segmentOffset
            val segmentPos = directory[segments.size + segment]
            // This stops at whichever comes first, byteCount or the end of this segment.
            val bytesFromSegment = minOf(byteCount, segmentSize + segmentOffset) - pos
            val offsetInSegment = pos - segmentOffset + segmentPos
            // The new segment points at the existing array, marked shared, so SegmentPool.recycle
            // will not pool it.
            val newSegment = Segment(segments[segment], offsetInSegment, offsetInSegment + bytesFromSegment, true)
            // The buffer's segments form a circular list, so a lone segment links to itself.
            if (buffer.head == null) {
                newSegment.prev = newSegment
                newSegment.next = newSegment
                buffer.head = newSegment
            } else {
                // head.prev is the tail, so new segments are appended in order.
                buffer.head!!.prev!!.push(newSegment)
            }
            pos += bytesFromSegment
            segment++
        }

        buffer.size += byteCount.toLong()
    }

    override fun rangeEquals(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean {
        var offset = offset
        var otherOffset = otherOffset
        // A range outside either side returns false instead of throwing.
        if (offset >= 0 && offset <= this.size - byteCount && otherOffset >= 0 && otherOffset <= other.size - byteCount) {
            val endIndex = byteCount + offset
            var segment = segmentIndex(this, offset)

            while (offset < endIndex) {
                val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
                val segmentSize = directory[segment] - segmentOffset
                val segmentPos = directory[segments.size + segment]
                val bytesFromSegment = minOf(endIndex, segmentSize + segmentOffset) - offset
                // Each slice is compared against the next part of other, and the first mismatch
                // ends the check.
                if (!arrayRangeEquals(segments[segment], offset - segmentOffset + segmentPos, other, otherOffset, bytesFromSegment)) {
                    return false
                }
                otherOffset += bytesFromSegment
                offset += bytesFromSegment
                segment++
            }
            return true
        } else {
            return false
        }
    }

    override fun rangeEquals(other: ByteString, byteCount: Int): Boolean {
        // Only the first byteCount bytes are compared, and each slice is handed to other's
        // array-based rangeEquals.
        if (this.size - byteCount >= 0) {
            var offset = 0
            var otherOffset = 0
            var segment = segmentIndex(this, 0)

            while (offset < byteCount) {
                val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
                val segmentSize = directory[segment] - segmentOffset
                val segmentPos = directory[segments.size + segment]
                val bytesFromSegment = minOf(byteCount, segmentSize + segmentOffset) - offset
                if (!other.rangeEquals(otherOffset, segments[segment], offset - segmentOffset + segmentPos, bytesFromSegment)) {
                    return false
                }
                otherOffset += bytesFromSegment
                offset += bytesFromSegment
                segment++
            }
            return true
        } else {
            return false
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        } else if (other !is ByteString) {
            return false
        } else {
            // Any ByteString with the same size and bytes is equal, whether or not it is
            // segmented.
            return other.size == size && this.rangeEquals(other, size)
        }
    }

    override fun hashCode(): Int {
        var result = this.hash
        // A zero hash means not yet computed, so content that hashes to 0 is rehashed on every
        // call.
        if (result != 0) {
            return result
        } else {
            result = 1
            val segmentCount = segments.size
            var segment = 0
            var offset = 0

            while (segment < segmentCount) {
                var segmentPos = directory[segmentCount + segment]
                val nextSegmentOffset = directory[segment]
                val buf = segments[segment]
                val limit = nextSegmentOffset - offset + segmentPos

                while (segmentPos < limit) {
                    // This is a 31-based polynomial over the signed bytes across all segments, in
                    // order.
                    result = 31 * result + buf[segmentPos]
                    segmentPos++
                }

                segment++
                offset = nextSegmentOffset
            }

            this.hash = result
            return result
        }
    }

    override fun base64(): String = ByteString(joinSegments()).base64()

    override fun digest(algorithm: String): ByteString {
        val digest = MessageDigest.getInstance(algorithm)
        val segmentCount = segments.size
        var segment = 0
        var offset = 0

        while (segment < segmentCount) {
            val segmentPos = directory[segmentCount + segment]
            val nextSegmentOffset = directory[segment]
            // Each segment feeds the digest in place, with no joined copy.
            digest.update(segments[segment], segmentPos, nextSegmentOffset - offset)
            segment++
            offset = nextSegmentOffset
        }

        val digestBytes = digest.digest()
        return ByteString(digestBytes)
    }

    override fun utf8(): String = ByteString(joinSegments()).utf8()

    override fun toAsciiLowercase(): ByteString = ByteString(joinSegments()).toAsciiLowercase()

    override fun toString(): String = ByteString(joinSegments()).toString()

    fun joinSegments(): ByteArray {
        val result = ByteArray(size)
        val segmentCount = segments.size
        var resultOffset = 0
        var segment = 0
        var offset = 0

        while (segment < segmentCount) {
            val segmentPos = directory[segmentCount + segment]
            val nextSegmentOffset = directory[segment]
            val segmentLen = nextSegmentOffset - offset
            // Each segment's slice is copied right after the previous one, building the contiguous
            // array.
            segments[segment].copyInto(result, resultOffset, segmentPos, segmentPos + segmentLen)
            resultOffset += segmentLen
            segment++
            offset = nextSegmentOffset
        }

        return result
    }

    private fun writeReplace(): Any = ByteString(joinSegments())
}
