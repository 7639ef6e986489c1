/*
 * Keeps notification-clean state in SharedPreferences: the message list as a Gson JSON array,
 * per-package hidden flags and a feature switch, plus schedule fields held in memory. sp must be
 * assigned before any read or write. cleanIfDue passes the stored messages to NotifyCleanMgr at
 * most once every ten minutes, and only while needsCleanCheck is set.
 */
package noti.clean

import android.content.SharedPreferences
import actionlog.AppPrefs
import app.notify.NotifyCleanMgr
import callback.Callback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import entity.AppItem
import java.lang.reflect.Type

object NotiCleanPrefs {

    const val KEY_MSG_LIST = "sp_not_hi_msg_"
    const val KEY_APP_PREFIX = "sp_not_hi_app_"
    const val KEY_STATE_PREFIX = "sp_not_hi_state_"

    var scheduleCallback: Callback<Unit>? = null
    private var lastCleanTime: Long = 0
    var needsCleanCheck: Boolean = false

    private val gson = Gson()

    private const val LOG_TAG = "<NotiClean>"

    lateinit var sp: SharedPreferences

    fun loadMessages(): MutableList<AppItem> {
        val json = sp.getString(KEY_MSG_LIST, "")
        val listType: Type = object : TypeToken<List<AppItem>>() {}.type
        return if (json.isNullOrEmpty()) mutableListOf() else gson.fromJson(json, listType)
    }

    fun isAppHidden(pkg: String?): Boolean {
        if (pkg == null || pkg.isEmpty()) return false
        val key = KEY_APP_PREFIX + pkg
        return sp.getBoolean(key, false) // defaults to false
    }

    fun isFeatureEnabled(): Boolean {
        val key = KEY_STATE_PREFIX
        return sp.getBoolean(key, true) // defaults to true
    }

    fun saveString(key: String, value: String?) {
        sp.edit().putString(key, value).apply()
    }

    fun removeMessage(id: String?) {
        val currentList = loadMessages()
        // An id that matches no key rewrites the list unchanged, and a null id drops the entries
        // whose key is null.
        val filteredList =
            currentList.filter { msg -> msg.key != id }
                .toMutableList()
        val json = gson.toJson(filteredList)
        saveString(KEY_MSG_LIST, json)
    }

    fun cleanIfDue() {
        val items = loadMessages()
        if (items.isEmpty() || !needsCleanCheck) return

        val currentTime = System.currentTimeMillis()
        // At most once every 10 minutes
        if (lastCleanTime == 0L || Math.abs(currentTime - lastCleanTime) >= 600000L) {
            AppPrefs.logTagged(LOG_TAG, "fix nt_clean by sche")
            NotifyCleanMgr.preScheduleTask(items)
            needsCleanCheck = false // Reset flag to avoid redundant checks
            lastCleanTime = System.currentTimeMillis() // Remember when the clean ran
        }
    }

}
