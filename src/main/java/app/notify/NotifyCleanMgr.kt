/*
 * Builds and posts an ongoing clean-up notification that shows how many items were passed in and
 * up to four of their app icons. preScheduleTask is the entry point: after the permission check it
 * moves to a background IO coroutine. There, buildAppIcons loads and rasterises the icons,
 * buildCleanView fills the layout, and sendCleanNotification attaches the tap target and posts
 * under the fixed id 1300. Any throwable in that chain is printed and dropped, so a failed post
 * leaves no notification and reports nothing to the caller.
 */
package app.notify

import actionlog.AppPrefs
import actionlog.UiUtils
import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.toBitmap
import app.clean.ActivityStyles
import app.clean.ActivityStyles.NotifyStructure
import entity.AppItem
import com.clit.mana.R
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object NotifyCleanMgr {
    fun preScheduleTask(appItemList: List<AppItem>) {
        AppPrefs.logTagged("<Not_C-Mgr>", "task start")
        val application = UiUtils.application
        if (application == null || !XXPermissions.isGranted(application, Manifest.permission.POST_NOTIFICATIONS)) {
            AppPrefs.logTagged("<Not_C-Mgr>", "task stop,no perm")
            return
        }
        // A fresh scope is created on each call and never cancelled, so icon loading and posting
        // finish independently of the caller. If two calls come in quickly, both post, and
        // whichever reaches notify last replaces the other because the id is fixed.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val appIconList = buildAppIcons(appItemList)
                val remoteViews = buildCleanView(appItemList.size, appIconList)
                sendCleanNotification(ActivityStyles.notifyStructure, remoteViews)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /* * Build a list of app icons for display in RemoteViews */
    fun buildAppIcons(items: List<AppItem>): ArrayList<Bitmap> {
        // Duplicates by package name are dropped first, then icons are taken in list order until
        // four are collected. For example, items for packages a, a, b, c, d, e yield icons for a,
        // b, c and d; e is still visited but skipped.
        val appIconList = ArrayList<Bitmap>()
        // Icons are rasterised to a 28 dp square, and the pixel value is truncated to an Int when
        // each bitmap is made.
        val pixelSize = UiUtils.dpToPx(28.0f)
        items.distinctBy { it.packageName }
            .forEach { item ->
                if (appIconList.size < 4) {
                    val context = UiUtils.application
                    val item2: Drawable? = if (context != null) {
                        try {
                            val packageManager = context.packageManager
                            // A null packageName throws here and, like a package that cannot be
                            // found, falls into the catch, which substitutes the system default
                            // activity icon.
                            val packageInfo = packageManager.getPackageInfo(item.packageName!!, 0)
                            val applicationInfo = packageInfo?.applicationInfo
                            if (applicationInfo == null) {
                                UiUtils.application!!.packageManager!!.defaultActivityIcon
                            } else {
                                applicationInfo.loadIcon(packageManager)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            UiUtils.application?.packageManager?.defaultActivityIcon
                        }
                    } else {
                        // Without an application no drawable is produced, so the item adds no icon
                        // and the list may end up shorter than four, or empty.
                        null
                    }
                    val safeBitmap: Bitmap? = if (item2 != null) {
                        try {
                            item2.toBitmap(pixelSize.toInt(), pixelSize.toInt())
                        } catch (_: Exception) {
                            // fallback to default icon if vector fails
                            val defaultDrawable = UiUtils.application?.packageManager?.defaultActivityIcon
                            defaultDrawable?.toBitmap(pixelSize.toInt(), pixelSize.toInt())
                        }
                    } else {
                        null
                    }
                    // Only successful bitmaps count toward the limit of four, so an item that
                    // yields no bitmap does not use up a slot.
                    if (safeBitmap != null) appIconList.add(safeBitmap)
                }
            }
        return appIconList
    }

    /**
     * 构建 Clean 预通知的 RemoteViews
     */
    fun buildCleanView(count: Int, appIconList: ArrayList<Bitmap>): RemoteViews {
        val remoteViews = RemoteViews(UiUtils.application?.packageName, R.layout.inflate_nt_clean)
        remoteViews.setTextViewText(R.id.nt_btn, UiUtils.getFormattedString(R.string.fire_msg_btn_clean))
        // count is the full list size with duplicates included, so the text can report more items
        // than there are distinct icons.
        val formattedHtml = UiUtils.getFormattedHtml(R.string.noti_clean_tag1, count.toString())
        remoteViews.setTextViewText(R.id.nt_clean_msg_count,formattedHtml)
        // Slots beyond the number of icons are left untouched and keep whatever the layout
        // defines; with two icons, app3 and app4 are never set.
        if (appIconList.size > 0) remoteViews.setImageViewBitmap(R.id.app1, appIconList[0])
        if (appIconList.size > 1) remoteViews.setImageViewBitmap(R.id.app2, appIconList[1])
        if (appIconList.size > 2) remoteViews.setImageViewBitmap(R.id.app3, appIconList[2])
        if (appIconList.size > 3) remoteViews.setImageViewBitmap(R.id.app4, appIconList[3])
        return remoteViews
    }

    /**
     * 发送通知栏清理预通知
     */
    fun sendCleanNotification(notifyStructure: NotifyStructure, remoteViews: RemoteViews) {

        // touchFrom 1 reaches the activity as "0", because createTransitionIntent stores touchFrom
        // - 1, and triggerFrom is passed as its actionFrom argument. The notify id 1300 handed to
        // the intent matches the id used by notify below.
        val touchFrom = 1
        val triggerFrom = 1

        AppPrefs.logTagged("<Not_C-Mgr>", "send start:")
        remoteViews.setOnClickPendingIntent(R.id.main,
            ResidentNotifier.createTransitionIntent(
                1300, touchFrom, triggerFrom, 1,
                notifyStructure.actionId, notifyStructure.actionId)
        )

        val actionId = notifyStructure.actionId
        val text = UiUtils.getFormattedString(com.alex.max.R.string.app_name)
        // The application is dereferenced with !!, so a call without one throws; when called from
        // preScheduleTask, that exception is caught and printed.
        val builder = NotificationCompat.Builder(UiUtils.application!!, "NCM_channel_" + actionId)
        builder.setSmallIcon(R.mipmap.ic_launcher)
        builder.setContentTitle(text) // Title
        // Ongoing with auto-cancel off keeps the notification in place after a tap; it stays until
        // something cancels id 1300 or replaces it.
        builder.setOngoing(true)
        builder.setShowWhen(true) // Enable showing when
        builder.setCustomContentView(remoteViews)
        builder.setCustomHeadsUpContentView(remoteViews) // Heads-up
        builder.setAutoCancel(false)
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(""))
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setGroupSummary(false)
        builder.setGroup(text)
        val notificationManager = UiUtils.application?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Each actionId gets its own channel at default importance while the notification id
            // stays 1300. As a result, different actionIds replace one another in the shade but
            // leave separate channels in the system settings.
            val channelId = "NCM_channel_" + actionId
            val channelName = "NCM_name"
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }
        notificationManager.notify(1300, builder.build())
    }

}
