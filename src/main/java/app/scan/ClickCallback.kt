/*
 * Handles one key press on the PIN check screen, using the activity's pwdBuffer as shared state.
 * Each press appends the pressed key and redraws the four hint dots. At the fourth digit it joins
 * the keys' n values and compares them with the cached lock record's label. A match marks the
 * activity unlocked and finishes it. A mismatch shows a toast, empties the buffer and clears the
 * dots.
 */
package app.scan

import actionlog.AppPrefs
import actionlog.NavigationUtils
import actionlog.UiUtils
import callback.Callback
import com.clit.mana.R
import com.rallalia.babi.app.three.lock.AlCheckPwdActivity

/**
 * Kind 1: a key press on AlCheckPwdActivity; position indexes the pressed key in keyItems. At four
 * digits the entry is compared with the lock record's PIN.
 */
class ClickCallback(
    private val target: Any,
    private val position: Int,
    private val kind: Int
) : Callback<Any?> {
    override fun apply(o: Any?) {
        when (kind) {
            1 -> {
                val activity = target as AlCheckPwdActivity
                // Presses that arrive after a match, while the activity is finishing, leave the
                // buffer and dots as they are.
                if (activity.unlocked) return
                val pwd = activity.pwdBuffer
                // Caps the buffer at four keys. A full buffer is always either accepted or cleared
                // below, so it never stays at four.
                if (pwd.size < 4) {
                    pwd.add(activity.keyItems[position])
                }
                showDots(activity, pwd.size)
                if (pwd.size == 4) {
                    // Example: keys 1, 2, 3, 4 join to "1234", which is compared with the stored
                    // label. With no cached record the right side is null, so every entry is
                    // rejected.
                    if (pwd.joinToString("") { it.n } == AppPrefs.getAlRecordCached()?.label) {
                        activity.unlocked = true
                        activity.finish()
                    } else {
                        NavigationUtils.showToastResId(R.string.w_al_check_pwd_wrong)
                        pwd.clear()
                        showDots(activity, 0)
                    }
                }
            }
        }
    }

    /**
     * Dot k is filled when at least k digits are entered. For example, size 2 fills dots 1 and 2
     * and leaves dots 3 and 4 white.
     */
    private fun showDots(activity: AlCheckPwdActivity, size: Int) {
        UiUtils.setBackgroundRes(if (size >= 1) R.drawable.shap_sel_dot else R.drawable.shap_white_dot, activity.binding.keyHint1)
        UiUtils.setBackgroundRes(if (size >= 2) R.drawable.shap_sel_dot else R.drawable.shap_white_dot, activity.binding.keyHint2)
        UiUtils.setBackgroundRes(if (size >= 3) R.drawable.shap_sel_dot else R.drawable.shap_white_dot, activity.binding.keyHint3)
        UiUtils.setBackgroundRes(if (size >= 4) R.drawable.shap_sel_dot else R.drawable.shap_white_dot, activity.binding.keyHint4)
    }
}
