// Stand-in for an unidentified library's Choice type (compared by f0_2's isSameChoice): a choice that may hold a value.
package selection

open class Choice {
    open fun value(): Any? = null

    class Value(private val held: Any?) : Choice() {
        override fun value(): Any? = held
    }
}
