/*
 * Base for contracts that build a launch Intent from an input and parse the returned code and
 * data; by default no synchronous result exists.
 */
package app.contract

import android.content.Context
import android.content.Intent

abstract class ResultContract<I, O> {

    abstract fun createIntent(context: Context, input: I): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    open fun getSynchronousResult(
        context: Context,
        input: I,
    ): SynchronousResult<O>? {
        return null
    }

    class SynchronousResult<T>(val value: T)
}
