/*
 * Asks the system to uninstall each selected app that is not locked, opening one delete screen per
 * app, one second apart. RemoveAppsJob wraps this as a coroutine block.
 */
package app.list

import actionlog.UiUtils
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.clit.mana.R
import appinfo.AppInfo2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun removeApps(context: Context?, viewModel: AppVm) {
    // Selected apps are copied out first, so the loop's list does not change during the delays.
    val selected = ArrayList<AppInfo2>()
    for (i in viewModel.apps) {
        if (i.selected && !i.locked) {
            selected.add(i)
        }
    }
    // Example: three apps give requests at about 0, 1 and 2 seconds, with no wait after the third.
    var index = 0
    for (s in selected) {
        Uri.fromParts(UiUtils.getFormattedString(R.string.e_pack), s.packageName, null).apply {
            val intent = Intent(Intent.ACTION_DELETE, this)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // With a null context no screen is started, but the delays still run.
            context?.startActivity(intent)
        }
        // Wait between uninstall requests, except after the last one
        if (index < selected.size - 1) {
            delay(1000)
        }
        index++
    }
}

/**
 * The block DispatchHandler kind 5 launches after DeleteWindow is confirmed: removeApps.
 */
class RemoveAppsJob(
    private val context: Context?,
    private val viewModel: AppVm
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        removeApps(context, viewModel)
    }
}
