package ads.admob

import app.config2.BatchConfig
import callback.Callback

// Each branch only casts its argument and reads a static value; nothing else happens.
class BooleanCallbackStub(@JvmField val kind: Int) : Callback<Any?> {
    override fun apply(o: Any?) {
        // Kind 0 expects a Boolean and every other kind a BatchConfig. A mismatch throws.
        when (kind) {
            0 -> { (o as Boolean); AdManager.appOpenSlots }
            else -> { o as BatchConfig }
        }
    }
}
