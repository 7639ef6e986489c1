/*
 * Reads a string preference from AppPrefs.sp; a null result becomes an empty string.
 */
package app.ads

import actionlog.AppPrefs

object GetStringPref : Function2<String, String, String> {
    override fun invoke(key: String, defaultValue: String): String {
        return AppPrefs.sp.getString(key, defaultValue) ?: ""
    }
}
