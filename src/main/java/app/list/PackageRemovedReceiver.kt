/*
 * Turns a package-removed broadcast into a callback that carries the removed package name. The
 * name is the text after the e_pack scheme and colon in the intent's data string.
 */
package app.list

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import actionlog.UiUtils
import com.clit.mana.R
import callback.Callback

class PackageRemovedReceiver(val callback: Callback<String>) : BroadcastReceiver() {
    val ACTION = "android.intent.action.PACKAGE_REMOVED"
    override fun onReceive(context: Context?, intent: Intent?) {
        if (ACTION == intent?.action) {
            val packageName: String
            //获取package的包名
            val data = intent.dataString
            val sp = data?.split(UiUtils.getFormattedString(R.string.e_pack) + ":")
                ?: listOf<String>("")
            // A missing data string, or one without that prefix, splits into fewer than two parts,
            // and the broadcast is then ignored.
            if (sp.size > 1) {
                packageName = sp[1]
            } else {
                return
            }
            callback.apply(packageName)
        }
    }


}
