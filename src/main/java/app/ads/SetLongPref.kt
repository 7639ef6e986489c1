/*
 * Stores a long preference; apply saves it to disk asynchronously.
 */
package app.ads

import actionlog.AppPrefs

object SetLongPref : Function2<String, Long, Unit> {
    override fun invoke(key: String, value: Long) {
        AppPrefs.sp.edit().putLong(key, value).apply()
    }
}
