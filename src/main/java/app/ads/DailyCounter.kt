package app.ads

import actionlog.AppPrefs
import android.text.format.DateUtils
import app.network2.AdConstants
import org.json.JSONObject

/**
 * Ad show counters, persisted through AppPrefs.
 */
class DailyCounter {

    // Timestamp of the last ad shown
    var lastShownTime: Long = 0

    // Number of ads shown today (reset when a new day starts)
    var shownToday: Int = 0

    var clickCount: Int = 0

    var loadCount: Int = 0

    var failCount: Int = 0

    /**
     * The first count of a new day zeroes all four counters (see [resetDay]).
     */
    fun recordShow() {
        // Reset count when a new day arrives
        if (lastShownTime > 0L && !DateUtils.isToday(lastShownTime)) {
            resetDay()
        }
        lastShownTime = System.currentTimeMillis()
        shownToday++
        AppPrefs.saveAdCountData(this)
    }

    /**
     * lastShownTime is shared by all four counters, so the first count of a new day moves it to
     * today for the others too: they all start over then. AdManager.init does the same at start-up.
     */
    fun resetDay() {
        shownToday = 0
        clickCount = 0
        loadCount = 0
        failCount = 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DailyCounter) return false
        if (lastShownTime != other.lastShownTime) return false
        if (shownToday != other.shownToday) return false
        if (clickCount != other.clickCount) return false
        if (loadCount != other.loadCount) return false
        if (failCount != other.failCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = lastShownTime.hashCode()
        result = 31 * result + shownToday
        result = 31 * result + clickCount
        result = 31 * result + loadCount
        result = 31 * result + failCount
        return result
    }

    /**
     * All five counters are written as one JSON object keyed by AdConstants names.
     */
    override fun toString(): String {
        val json = JSONObject()
        json.put(AdConstants.keyShownToday, shownToday)
        json.put(AdConstants.keyClickCount, clickCount)
        json.put(AdConstants.keyLoadCount, loadCount)
        json.put(AdConstants.keyFailCount, failCount)
        json.put(AdConstants.keyLastShownTime, lastShownTime)
        return json.toString()
    }

}
