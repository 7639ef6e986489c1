package app.buffer

import java.io.EOFException
import app.bytes.Buffer
import okio.Options
import app.bytes.Segment

/**
 * Shared byte helpers for Buffer's segment chain and an okio Options trie.
 */
object BufferUtils {
    /**
     * Indexed by nibble value 0..15, giving its lowercase ASCII hex digit; for example 10 gives
     * 'a'.
     */
    @JvmField
    val HEX_DIGITS = "0123456789abcdef".toByteArray()

    // Compares bytes from index 1 up to bytesLimit against the segment chain, starting at segmentPos.
    @JvmStatic
    fun rangeEquals(segment: Segment, segmentPos: Int, bytes: ByteArray, bytesLimit: Int): Boolean {
        var segment = segment
        var segmentPos = segmentPos
        var segmentLimit = segment.limit
        var data = segment.data

        // Byte 0 of bytes is never checked here, so a true result says nothing about it.
        var i = 1
        while (i < bytesLimit) {
            // The current segment is used up, so continue in the next one; a chain that ends
            // before bytesLimit makes next!! throw.
            if (segmentPos == segmentLimit) {
                segment = segment.next!!
                segmentPos = segment.pos
                segmentLimit = segment.limit
                data = segment.data
            }

            if (data[segmentPos] != bytes[i]) return false
            segmentPos++
            i++
        }

        return true
    }

    @JvmStatic
    @Throws(EOFException::class)
    fun readUtf8Line(buffer: Buffer, newline: Long): String {
        // newline is the index of '\n'. For "ab\r\n" it is 3, so "ab" is read and both '\r' and
        // '\n' are skipped. A newline of 0 yields an empty string.
        if (newline > 0 && buffer[newline - 1] == '\r'.code.toByte()) {
            val result = buffer.readUtf8(newline - 1)
            buffer.skip(2)
            return result
        } else {
            val result = buffer.readUtf8(newline)
            buffer.skip(1)
            return result
        }
    }

    // Walks the options trie over the buffered bytes; returns the matched option index,
    // -1 when nothing matches, or -2 when selectTruncated is set and the buffer ran out mid-match.
    @JvmStatic
    fun select(buffer: Buffer, options: Options, selectTruncated: Boolean): Int {
        // An empty buffer has no head.
        val head = buffer.head ?: return (if (selectTruncated) -2 else -1)

        var pos = head.pos
        var limit = head.limit
        var data = head.data
        var segment: Segment? = head // This is nullable.
        var result = -1

        var trieIndex = 0

        label@
        while (true) {
            // Each node starts with two entries: a scan length (negative) or choice count, then
            // the option index that ends at this node, or -1.
            val options0 = options.trie[trieIndex++]
            val options1 = options.trie[trieIndex++]
            if (options1 != -1) {
                result = options1
            }

            // Data ran out at a node boundary; result holds the longest option matched so far.
            if (segment == null) {
                break
            }

            if (options0 < 0) {
                // For options0 = -3, the next three trie entries must match three consecutive
                // buffer bytes.
                val trieLimit = trieIndex + options0 * -1

                while (true) {
                    val c = data[pos++].toInt() and 0xff
                    if (c != options.trie[trieIndex++]) return result // Fail 'cause we didn't match the options.

                    val scanOrSelect = (trieIndex == trieLimit) // True once every byte of this scan has matched.
                    if (pos == limit) {
                        // Segments form a ring through next, so arriving back at head means every
                        // byte has been read.
                        segment = segment!!.next
                        pos = segment!!.pos
                        limit = segment.limit
                        data = segment.data

                        if (segment === head) {
                            // With selectTruncated unset, this falls through to returning the
                            // longest option already matched.
                            if (!scanOrSelect) break@label // The buffer ran out before the scan completed.
                            segment = null // We were inspecting the last byte of the buffer. We're out of data!
                        }
                    }

                    if (scanOrSelect) {
                        // After a completed scan, the following entry is either an option index
                        // (>= 0) or a negated node index.
                        val nextStep = options.trie[trieIndex]
                        if (nextStep >= 0) return nextStep
                        trieIndex = -nextStep
                        continue@label
                    }
                }
            } else {
                val c = data[pos++].toInt() and 0xff

                val selectChoiceCount = options0
                // The node holds options0 candidate bytes followed by options0 next steps. With
                // two choices, a byte at offset 0 maps to the step at offset 2.
                val selectChoicesLimit = trieIndex + selectChoiceCount
                while (trieIndex < selectChoicesLimit) {
                    if (c == options.trie[trieIndex]) {
                        val trieIndexIfScanMatch = options.trie[trieIndex + selectChoiceCount]
                        if (pos == limit) {
                            segment = segment!!.next
                            pos = segment!!.pos
                            limit = segment.limit
                            data = segment.data

                            if (segment === head) {
                                segment = null // We were inspecting the last byte of the buffer. We're going home!
                            }
                        }

                        // A non-negative value is the matched option's index.
                        if (trieIndexIfScanMatch >= 0) return trieIndexIfScanMatch
                        trieIndex = -1 * trieIndexIfScanMatch // A negative value points to the next trie node.
                        continue@label
                    }

                    trieIndex++
                }

                // No choice matched this byte.
                return result
            }
        }

        // Reached only when the buffer ended mid-trie; selectTruncated reports -2 even if a
        // shorter option matched.
        return if (selectTruncated) -2 else result
    }
}
