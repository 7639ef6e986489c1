// Stand-in for kotlinx.coroutines.internal.Segment (internal in kotlinx-coroutines 1.11.0; used by f0_2's findSegment): a numbered node of a segment queue.
package queue

open class Segment(@JvmField val id: Long) : LinkedNode() {
    @Volatile
    private var removed = false

    fun isRemoved(): Boolean = removed

    fun remove() {
        removed = true
    }
}
