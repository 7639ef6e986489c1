/*
 * Copies the SDK's EU-traffic answer into AdManager.enabled, then logs the stored value; error
 * callbacks change nothing.
 */
package app.ads4

import actionlog.AppPrefs
import com.anythink.core.api.NetTrafficeCallback

class EuTrafficCallback : NetTrafficeCallback {
    override fun onResultCallback(isEu: Boolean) {
        AdManager.enabled = isEu
        AppPrefs.logTagged("<eu>", AdManager.enabled.toString())
    }

    override fun onErrorCallback(errorMsg: String) {
    }
}
