package ads.admob

import app.telratia.AntiFragment
import app.common.service.AppConfig
import app.config2.BatchConfig
import callback.Callback
import dialog.BaseDialogFragment

// Each branch only casts its argument and reads a static value; nothing else happens.
class MultiCallbackStub(@JvmField val kind: Int) : Callback<Any?> {
    /**
     * A null argument or one of the wrong type makes the cast throw. Kinds other than 0, 1 and 2
     * expect a BatchConfig.
     */
    override fun apply(o: Any?) {
        when (kind) {
            0 -> { (o as Boolean); AdManager.appOpenSlots }
            1 -> { (o as Boolean); BaseDialogFragment.FLAGS }
            2 -> { (o as Boolean); AntiFragment.DEFAULT_FLAG }
            else -> { val f = o as BatchConfig; AppConfig.value }
        }
    }
}
