/*
 * Creates a ReferrerFetcher from AdManager.application the first time and starts it, then waits
 * 999 ms and calls AdManager.fetchAdvertisingId. Each step has its own try, so a throw in the
 * first step does not skip the second.
 */
package app.ads

import app.refer.ReferrerFetcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.initOtherSdkJob() {
    try {
        if (AdManager.referrerFetcher == null) {
            AdManager.referrerFetcher = AdManager.application?.let {
                ReferrerFetcher(it)
            }
        }
        AdManager.referrerFetcher?.start()

    } catch (t: Throwable) {
        t.printStackTrace()
    }

    try {
        delay(999L)
        AdManager.fetchAdvertisingId()
    } catch (t: Throwable) {
        t.printStackTrace()
    }
}
