// Stand-in for kotlinx.coroutines.internal.ConcurrentLinkedListNode (internal in kotlinx-coroutines 1.11.0; used by f0_2's findSegment): a node whose next link is swapped atomically.
package queue

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

open class LinkedNode {
    @Volatile
    @JvmField
    var next: Any? = null

    companion object {
        @JvmField
        val NEXT: AtomicReferenceFieldUpdater<LinkedNode, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(LinkedNode::class.java, Any::class.java, "next")
    }
}
