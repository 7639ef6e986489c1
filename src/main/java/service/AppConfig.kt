package service

import actionlog.AppPrefs
import app.ads.AdManager
import app.network.ResponseParser
import java.util.TimerTask

/**
 * Re-reads the stored server configs into AdManager, the way LitApp does at start, so later
 * writes to those prefs take effect. LitApp runs it every 5 min. A config that fails to parse
 * keeps its previous value.
 */
class AppConfig : TimerTask() {
    override fun run() {
        try {
            with(AppPrefs.prefs) {
                ResponseParser.parseAdConfig(getString("sp_base_info", "") ?: "")?.let { AdManager.appConfig = it }
                ResponseParser.parseTimeoutConfig(getString("sp_state_info", "") ?: "")?.let { AdManager.statsCounter = it }
                ResponseParser.parseFrequencyConfig(getString("sp_st_config", "") ?: "")?.let { AdManager.batchConfig = it }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
