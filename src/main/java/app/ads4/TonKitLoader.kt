/*
 * Initializes the ad SDK, then asks whether the traffic is EU; a thrown exception skips the
 * remaining steps and is only printed.
 */
package app.ads4

import android.app.Application
import com.anythink.core.api.ATSDK
import kotlinx.coroutines.CoroutineScope

fun CoroutineScope.loadTonKit(application: Application) {
    runCatching {
        ATSDK.init(application, "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY", null,
            SdkInitListener()
        )

        ATSDK.checkIsEuTraffic(application, EuTrafficCallback())
    }.exceptionOrNull()?.printStackTrace()
}
