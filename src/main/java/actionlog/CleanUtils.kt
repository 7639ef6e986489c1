/*
 * Keeps app-wide settings in one SharedPreferences object, sp, which must be assigned before any
 * other member is used. Simple values come straight from getInt, getString or getLong with a
 * default. Structured records are stored as strings and parsed as JSON into a fresh object, which
 * keeps its defaults when the key is empty or parsing fails. The lock record is also held in
 * memory: getAlRecordCached loads it once, callers change that object, and saveAlRecord writes it
 * back. Logging reaches Logcat only while logEnabled is true.
 */
package actionlog

import android.content.SharedPreferences
import android.util.Log
import app.ads.DailyCounter
import app.network.ResponseParser
import app.network2.AdConstants
import app.network2.AnalyticsEvents
import app.network2.FireMessages
import com.clit.mana.R
import notify.trigger.NotifyTrigger
import notify.trigger.TimeWindow
import notify.trigger.TokenRecord
import notify.trigger.TrackedApps
import org.json.JSONArray
import org.json.JSONObject

object AppPrefs {
    /**
     * In-memory copy of the lock record. It stays null until getAlRecordCached first loads it, and
     * saveAlRecord writes nothing while it is null.
     */
    @JvmField
    var alRecordCache: TrackedApps? = null
    /**
     * Marked volatile so that a change made on one thread is seen by log calls on other threads.
     */
    @JvmField
    @Volatile
    var logEnabled = false
    @JvmField
    var debugEnabled = false
    /**
     * Must be assigned before any getter or save method runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sp: SharedPreferences

    /** The same SharedPreferences as sp (LitApp assigns it under this name). */
    var prefs: SharedPreferences
        /**
         * The JvmName annotations stop these accessors from clashing on the JVM with getPrefs
         * below, which returns the same object.
         */
        @JvmName("prefsValue") get() = sp
        @JvmName("prefsAssign") set(value) {
            sp = value
        }

    @JvmStatic
    fun getPrefs(): SharedPreferences = sp

    /** Other names of the cached lock record. */
    val alRecordCached: TrackedApps
        @JvmName("alRecordCachedValue") get() = getAlRecordCached()
    val currentAlRecord: TrackedApps
        get() = getAlRecordCached()
    val alRecord: TrackedApps
        @JvmName("alRecordValue") get() = getAlRecordCached()

    @JvmStatic
    fun getCurrentLanguage(): String {
        return sp.getString("sp_cur_lang", "en") ?: "en"
    }

    @JvmStatic
    fun getCurrentCountry(): String {
        return sp.getString("sp_cur_lang_country", "US") ?: "US"
    }

    @JvmStatic
    fun isEntered(): Boolean {
        // The key name comes from a string resource. Only a stored 1 counts, so an absent key
        // reads as false.
        return sp.getInt(UiUtils.getFormattedString(R.string.ent), 0) == 1
    }

    /** 默认开启 */
    @JvmStatic
    fun isGouEnabled(): Boolean {
        // The default of 1 makes an absent key read as enabled, unlike isGouTlEnabled, which
        // defaults to 0.
        return sp.getInt(UiUtils.getFormattedString(R.string.gou), 1) == 1
    }

    @JvmStatic
    fun isGouTlEnabled(): Boolean {
        return sp.getInt(UiUtils.getFormattedString(R.string.gou_tl), 0) == 1
    }

    @JvmStatic
    fun getAdCountData(): DailyCounter {
        val adCounterStr = sp.getString("sp_adCountData", "") ?: ""
        val data = DailyCounter()
        // With no stored string, the counter keeps its defaults. If parsing fails partway, the
        // fields set before the failure keep their parsed values.
        if (adCounterStr.isNotEmpty()) {
            runCatching {
                val json = JSONObject(adCounterStr)
                data.lastShownTime = json.optLong(AdConstants.lastShownTimeKey)
                data.shownToday = json.optInt(AdConstants.shownTodayKey)
                data.loadCount = json.optInt(AdConstants.loadCountKey)
                data.clickCount = json.optInt(AdConstants.clickCountKey)
                data.failCount = json.optInt(AdConstants.failCountKey)
            }.onFailure {
                it.printStackTrace()
            }
        }
        logTagged("a___d_count", data.toString())
        return data
    }

    @JvmStatic
    fun saveAdCountData(adCountData: DailyCounter) {
        runCatching {
            logTagged("a___d_count", adCountData.toString())
            // Stores the counter's toString() text, which getAdCountData reads back as a JSON
            // object, so both sides must use the same format and keys.
            sp.edit().putString("sp_adCountData", adCountData.toString()).commit()
        }.onFailure {
            it.printStackTrace()
        }
    }

    @JvmStatic
    fun getAlRecord(): TrackedApps {
        val alRecordStr = sp.getString("sp_al_record", "") ?: ""
        val alRecord = TrackedApps()
        if (alRecordStr.isNotEmpty()) {
            runCatching {
                val json = JSONObject(alRecordStr)
                alRecord.label = json.optString(AnalyticsEvents.pwdKey)
                alRecord.enabled = json.optBoolean(AnalyticsEvents.enabledKey)
                alRecord.sound = json.optBoolean(AnalyticsEvents.soundKey)
                // Nested so that a bad package list loses only the packages, while label, enabled
                // and sound that were already read are kept.
                runCatching {
                    // The list is read as a string and then parsed again. optString also returns
                    // the text of a nested array, so either stored form works. Each element is
                    // added through toString().
                    val packagesArrayStr = json.optString(AnalyticsEvents.lockedPkgListKey)
                    if (packagesArrayStr.isNotEmpty()) {
                        val packagesArray = JSONArray(packagesArrayStr)
                        for (i in 0 until packagesArray.length()) {
                            val obj = packagesArray.get(i)
                            alRecord.packages.add(obj.toString())
                        }
                    }
                }.onFailure {
                    it.printStackTrace()
                }
            }.onFailure {
                it.printStackTrace()
            }
        }
        return alRecord
    }

    @JvmStatic
    fun getAlRecordCached(): TrackedApps {
        // Loads from preferences on the first call only. Later calls return the same object, so
        // changes made to it are what saveAlRecord persists.
        var record = alRecordCache
        if (record == null) {
            record = getAlRecord()
            alRecordCache = record
        }
        return record
    }

    @JvmStatic
    fun saveAlRecord() {
        val record = alRecordCache ?: return
        sp.edit()
            .putString("sp_al_record", record.toString())
            .commit()
    }

    @JvmStatic
    fun getFirebaseMsgInfo(): TokenRecord {
        val fMsInfoStr = sp.getString("sp_firebase_msg_info", "") ?: ""
        // Callers get an empty token and a zero timestamp when nothing is stored or parsing fails.
        val fMsgInfo = TokenRecord("", 0L)
        if (fMsInfoStr.isNotEmpty()) {
            runCatching {
                val json = JSONObject(fMsInfoStr)
                fMsgInfo.timestamp = json.optLong(FireMessages.timestampKey)
                fMsgInfo.token = json.optString(FireMessages.tokenKey)
            }.onFailure {
                it.printStackTrace()
            }
        }
        return fMsgInfo
    }

    @JvmStatic
    fun saveFirebaseMsgInfo(fMsgInfo: TokenRecord) {
        sp.edit()
            .putString("sp_firebase_msg_info", fMsgInfo.toString())
            .commit()
    }

    @JvmStatic
    fun saveScheduleNotifyState(json: String) {
        // apply() writes asynchronously, while the other save methods here use commit(), which
        // blocks until the write is done.
        sp.edit()
            .putString("sp_schedule_notify_state_info", json)
            .apply()
    }

    @JvmStatic
    fun getScheduleNotifyState(): TimeWindow {
        val snInfoStr = sp.getString("sp_schedule_notify_state_info", "") ?: ""
        val snInfo = TimeWindow()
        if (snInfoStr.isNotEmpty()) {
            runCatching {
                val json = JSONObject(snInfoStr)
                snInfo.startMillis = json.optLong(FireMessages.startMillisKey)
                snInfo.endMillis = json.optLong(FireMessages.endMillisKey)
            }.onFailure {
                it.printStackTrace()
            }
        }
        return snInfo
    }

    @JvmStatic
    fun getScheduleNotifyCount(trigger: NotifyTrigger): Long {
        // Keeps one counter per trigger, keyed by actionKey; for actionKey "x" the key is
        // sp_schedule_notify_count_x.
        return sp.getLong("sp_schedule_notify_count_${trigger.actionKey}", 0L)
    }

    @JvmStatic
    fun resetScheduleNotifyCount(trigger: NotifyTrigger) {
        sp.edit()
            .putLong("sp_schedule_notify_count_${trigger.actionKey}", 0L)
            .commit()
    }

    @JvmStatic
    fun getIntoPageTime(actionId: String): Long {
        // For actionId "home" the key is sp_into_page--home; a value of 0 means no time is stored.
        return sp.getLong("sp_into_page--${actionId}", 0L)
    }

    @JvmStatic
    fun saveFloatWithPrefix(fix: String, value: Float) {
        // The key is the resource string, then an underscore, then fix.
        sp.edit()
            .putFloat("${UiUtils.getFormattedString(R.string.s_p_t_ai_c_hi)}_${fix}", value)
            .commit()
    }

    @JvmStatic
    fun getGaId(): String {
        return sp.getString(UiUtils.getFormattedString(R.string.ga_id), "") ?: ""
    }

    @JvmStatic
    fun loadAdIds() {
        val baseStr = sp.getString("sp_st_base_info", "") ?: ""
        if (baseStr.isNotEmpty()) {
            // All four reads share one runCatching, so an exception on one key skips the keys that
            // follow it.
            runCatching {
                val baseJson = JSONObject(baseStr)
                val nativeId = baseJson.optString(AdConstants.nativeKey)
                ResponseParser.parseIntervalConfig(nativeId)
                val insert = baseJson.optString(AdConstants.insertKey)
                ResponseParser.parseIntervalConfig(insert)
                val banner = baseJson.optString(AdConstants.bannerKey)
                ResponseParser.parseIntervalConfig(banner)
                val open = baseJson.optString(AdConstants.openKey)
                ResponseParser.parseIntervalConfig(open)
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    @JvmField
    val domain = "site.example"

    @JvmStatic
    fun log(msg: String) {
        if (logEnabled) {
            Log.d("<LM>", msg)
        }
    }

    @JvmStatic
    fun logTagged(tag: String, msg: String) {
        if (logEnabled) {
            // For tag "a___d_count" the Logcat tag becomes <LM>a___d_count.
            val fullTag = "<LM>" + tag
            Log.d(fullTag, msg)
        }
    }
}
