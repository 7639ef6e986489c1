/*
 * Writes an int into AppPrefs.sp; apply saves it asynchronously.
 */
package app.ads

import actionlog.AppPrefs

object PutIntPref : (String, Int) -> Unit {
    override fun invoke(key: String, value: Int) {
        AppPrefs.sp.edit().putInt(key, value).apply()
    }
}
