/*
 * Abstract base holding flag a, optional callback c and a Cancellable list. Subclasses implement
 * a().
 */
package androidx.activity

import java.util.concurrent.CopyOnWriteArrayList

abstract class m_2 {

    private val b = CopyOnWriteArrayList<Cancellable>()

    var a = false
    var c: (() -> Unit)? = null

    abstract fun a()
}
