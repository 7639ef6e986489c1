/*
 * Wraps Bundle.putBinder in an object marked for API 18 and above, storing a possibly null binder.
 */
package app.compat

import android.os.Bundle
import android.os.IBinder
import androidx.annotation.RequiresApi

@RequiresApi(18)
internal object BundleBinderHelper {
    @JvmStatic
    fun putBinder(bundle: Bundle, key: String, binder: IBinder?) {
        bundle.putBinder(key, binder)
    }
}
