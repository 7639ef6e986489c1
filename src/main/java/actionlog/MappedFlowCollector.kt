/*
 * Casts each value to ActionResponse and forwards downstream whether its code equals "0".
 */
package actionlog

import app.network2.ActionResponse
import kotlinx.coroutines.flow.FlowCollector

class MappedFlowCollector<T>(private val downstream: FlowCollector<Boolean>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(
            ((value as ActionResponse<*>).code == "0")
        )
    }
}
