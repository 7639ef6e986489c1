/*
 * Reads a long preference from AppPrefs.sp, falling back to the caller's default.
 */
package app.ads

import actionlog.AppPrefs

object GetLongPref : Function2<String, Long, Long> {
    override fun invoke(key: String, default: Long): Long {
        return AppPrefs.sp.getLong(key, default)
    }
}
