package androidx.activity

import java.util.concurrent.CopyOnWriteArrayList

abstract class m_2 {

    /**
     * Iteration works on a snapshot, so adding or removing entries during iteration does not
     * throw.
     */
    val b = CopyOnWriteArrayList<a_2>()

    var a = false
    var c: (() -> Unit)? = null

    abstract fun a()
}
