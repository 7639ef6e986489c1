/*
 * Receives the SDK init result and does nothing on success or failure.
 */
package app.ads4

import com.anythink.core.api.ATSDKInitListener

class SdkInitListener : ATSDKInitListener {
    override fun onSuccess() {
    }

    override fun onFail(e: String?) {
    }
}
