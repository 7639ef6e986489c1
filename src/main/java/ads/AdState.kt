package ads

import app.ads.AdManager

/** Whether a screen goes through an interstitial before its content: only while one is loaded. */
object AdState {
    fun isEnabled(): Boolean = AdManager.isAdReady()
}
