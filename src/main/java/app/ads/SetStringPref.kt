/*
 * Stores a string preference, saving it asynchronously with apply.
 */
package app.ads

import actionlog.AppPrefs

object SetStringPref : Function2<String, String, Unit> {
    override fun invoke(key: String, value: String) {
        AppPrefs.sp.edit().putString(key, value).apply()
    }
}
