/*
 * Wraps the Bundle writes for Size and SizeF values in an object marked as requiring API 21; null
 * values are passed through unchanged.
 */
package app.compat

import android.os.Bundle
import android.util.Size
import android.util.SizeF
import androidx.annotation.RequiresApi

@RequiresApi(21)
internal object BundleSizeHelper {
    @JvmStatic
    fun putSize(bundle: Bundle, key: String, size: Size?) {
        bundle.putSize(key, size)
    }

    @JvmStatic
    fun putSizeF(bundle: Bundle, key: String, size: SizeF?) {
        bundle.putSizeF(key, size)
    }
}
