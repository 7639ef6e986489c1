/*
 * Wraps a Kotlin function as a platform back callback and calls it on each back invocation.
 */
package androidx.activity

import android.window.OnBackInvokedCallback

class n_2(
    val a: () -> Unit,
) : OnBackInvokedCallback {
    override fun onBackInvoked() {
        a()
    }
}
