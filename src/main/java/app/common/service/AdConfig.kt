package app.common.service

import app.ads.AdManager
import app.ads.AdManager2
import java.util.TimerTask

/**
 * Copies the loaded base and frequency configs into the f0_2 ad config store (keys "0"-"14"),
 * where the unit-id selectors read them. LitApp runs it every 5 s.
 */
class AdConfig : TimerTask() {
    override fun run() {
        try {
            AdManager.appConfig?.urls?.let { AdManager2.reportConfig(it) }
            AdManager2.reportSlots()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
