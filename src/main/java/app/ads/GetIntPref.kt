/*
 * Reads an int from AppPrefs.sp, returning default when the key is absent.
 */
package app.ads

import actionlog.AppPrefs

object GetIntPref : (String, Int) -> Int {
    override fun invoke(key: String, default: Int): Int {
        return AppPrefs.sp.getInt(key, default)

    }
}
