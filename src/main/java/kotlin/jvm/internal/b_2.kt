/*
 * Iterates an array front to back; past the end, next() throws NoSuchElementException and leaves
 * the index at the array's size, so hasNext stays false.
 */
package kotlin.jvm.internal

import java.util.NoSuchElementException

class b_2<out T>(val array: Array<out T>) : Iterator<T> {
    private var index = 0

    override fun hasNext(): Boolean = index < array.size

    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
