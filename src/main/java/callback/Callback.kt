/*
 * A one-method listener taking one value, usable as a lambda.
 */
package callback

fun interface Callback<in T> {
    fun apply(t: T)
}
