package notify.trigger

import actionlog.AppPrefs
import android.text.format.DateUtils
import app.clean.ActivityStyles

open class PageEntry(
    val scope: Int,
    val actionId: String,
    val priority: Int,
    val title: String,
    val maxCount: Int,
    @JvmField val delaySec: Int,
    val limit: Int
) {
    open fun getCooldown() = -1
    open fun getMaxShows() = -1
    open fun getDelaySec() = -1

    /** True if this action was already shown today. */
    fun wasShownToday(): Boolean {
        val lastShownMillis = AppPrefs.getIntoPageTime(actionId)
        if (lastShownMillis == 0L) return false
        return DateUtils.isToday(lastShownMillis)
    }

    /**
     * True if the last recorded show for this action was more than 1 hour ago.
     */
    fun isStale(): Boolean {
        // Absolute difference, so a stored time over an hour in the future also counts as stale;
        // zero means never shown and is never stale.
        val ts = AppPrefs.getIntoPageTime(actionId); return ts > 0L && Math.abs(System.currentTimeMillis() - ts) > 3600000L
    }

    fun register() {
        // PageEntry keeps default equality, so this only blocks re-adding the same instance.
        if (!ActivityStyles.pageEntries.contains(this)) ActivityStyles.pageEntries.add(this)
    }

    fun markShown() {
        // commit() writes synchronously, so the time is stored before this returns.
        AppPrefs.sp.edit().putLong("sp_into_page--$actionId", System.currentTimeMillis()).commit()
    }

    override fun toString() = "$actionId"
}
