package ads.admob

import app.telratia.AntiFragment
import app.config2.BatchConfig
import callback.Callback

// Each branch only casts its argument and reads a static value; nothing else happens.
class MultiCallbackStub(@JvmField val kind: Int) : Callback<Any?> {
    /**
     * A null argument or one of the wrong type makes the cast throw. Kinds other than 0, 1 and 2
     * expect a BatchConfig.
     */
    override fun apply(o: Any?) {
        when (kind) {
            0 -> { (o as Boolean); AdManager.appOpenSlots }
            1 -> { (o as Boolean) }
            2 -> { (o as Boolean); AntiFragment.DEFAULT_FLAG }
            else -> { o as BatchConfig }
        }
    }
}
