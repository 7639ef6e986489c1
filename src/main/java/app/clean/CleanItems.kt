package app.clean

import android.Manifest
import android.os.Environment
import android.os.StatFs
import actionlog.AppPrefs
import actionlog.UiUtils
import app.config2.NotifyItemConfig
import app.network2.EncodedStringTableH
import app.notify.ScheduleNotifier
import com.clit.mana.R
import com.hjq.permissions.XXPermissions
import noti.clean.NotiCleanPrefs
import notify.trigger.CleanItem
import org.json.JSONArray
import java.util.Collections
import kotlin.math.abs

/**
 * Holds a fixed set of CleanItem entries built in the init block, picks which ones may be shown,
 * resets their counters and applies a server JSON config to them.
 */
object CleanItems {
    /**
     * Read by pickItems, resetRandomCounts and applyConfig; it is a plain ArrayList with no
     * locking, so concurrent changes while it is being iterated are not guarded against.
     */
    val items = ArrayList<CleanItem>()

    /**
     * Its value is compared with each item id in pickItems, so the matching item is skipped unless
     * ignoreCurrent is true.
     */
    public var currentId = ""

    /**
     * Filters, dedupes and shuffles the shown items; for example, eligible items with types [1, 2,
     * 1, 2] come back as both type-2 items, each time in a random order, then both type-1 items.
     */
    fun pickItems(
        primaryItemOnly: Boolean,
        ignoreCurrent: Boolean
    ): List<CleanItem> {
        val pickItems = ArrayList<CleanItem>()
        for (item in items) {
            // primaryItemOnly keeps only type-1 items, so no type-2 item is returned in that mode.
            if (primaryItemOnly && item.type != 1) continue
            if (!ignoreCurrent && (currentId == item.id)) continue
            // A limit of -1 excludes the item before canShow is consulted; applyConfig can set
            // this value, so a config entry with limit -1 takes an item out of every pick.
            if (-1 == item.limit) continue
            if (item.canShow()) {
                pickItems.add(item)
            }
        }

        // toSet drops duplicates by CleanItem equality, and the copy lets the shuffle run without
        // touching items.
        val result = pickItems.toSet().toMutableList()
        Collections.shuffle(result)
        // Items of type 2 come first, the shuffled order is kept otherwise
        return result.sortedWith(
            compareBy<CleanItem> { if (it.type == 2) 0 else 1 }
        )
    }

    // Assigned in the init block below; declared before it, since Kotlin runs initializers in
    // source order.
    lateinit var notifyPerm: CleanItem

    lateinit var disabledA: CleanItem
    lateinit var disabledB: CleanItem
    lateinit var disabledC: CleanItem

    lateinit var storageItem: CleanItem

    lateinit var diskUsage: CleanItem

    /**
     * Not passed to register in this code; its text is empty and its numeric arguments are -1.
     */
    val placeholder = object : CleanItem("0", 1, CleanGroup.home, -1, -1) {
        override fun getText(): CharSequence {
            return ""
        }
    }

    init {
        object : CleanItem("1", 1, CleanGroup.home, 10, 20) {
            override fun getText(): CharSequence {
                return UiUtils.getFormattedString(action.descRes())
            }
        }.register()

        object : CleanItem("2", 1, CleanGroup.memory, 3, 20) {
            override fun getText(): CharSequence {
                return UiUtils.getFormattedString(action.descRes())
            }
        }.register()
        object : CleanItem("3", 1, CleanGroup.battery, 3, 20) {
            override fun getText(): CharSequence {
                return UiUtils.getFormattedString(action.descRes())
            }
        }.register()
        object : CleanItem("4", 1, CleanGroup.booster, 4, 20) {
            override fun canShow(): Boolean {
                // isLimitExceeded is checked first, so super.canShow is not evaluated once the
                // limit is hit.
                return !action.isLimitExceeded() && super.canShow()
            }

            override fun getText(): CharSequence {
                return UiUtils.getFormattedString(action.descRes())
            }
        }.register()

        object : CleanItem("5", 1, CleanGroup.homeCard, 1, 20) {
            override fun getText(): CharSequence {
                return UiUtils.getFormattedString(action.descRes())
            }
        }.register()

        object : CleanItem("6", 1, CleanGroup.bottomCard, 1, 20) {
            override fun getText(): CharSequence {
                return UiUtils.getFormattedString(action.descRes())
            }
        }.register()

        object : CleanItem("7", 1, CleanGroup.messageScene, 1, 20) {
            override fun getText(): CharSequence {
                return UiUtils.getFormattedString(action.descRes())
            }
        }.register()
        object : CleanItem("13", 1, CleanGroup.cardScene, 5, 20) {
            override fun getText(): CharSequence {
                return UiUtils.getFormattedString(action.descRes())
            }
        }.register()

        object : CleanItem("15", 1, CleanGroup.notificationClean, 5, 20) {
            override fun canShow(): Boolean {
                val app = UiUtils.application
                // Shown only while the notification listener permission is not granted, or when no
                // application is available; item 16 below covers the granted case.
                return super.canShow() && !(app != null && XXPermissions.isGranted(
                    app,
                    Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE
                ))
            }

            override fun getText(): CharSequence {
                return UiUtils.getFormattedString(action.descRes())
            }
        }.register()
        notifyPerm = object : CleanItem("16", 1, CleanGroup.notificationClean, 5, 20) {
            override fun canShow(): Boolean {
                val app = UiUtils.application
                // A null application yields false here, and the saved messages are loaded on every
                // call, so an empty list hides the item.
                return super.canShow() && app != null && XXPermissions.isGranted(
                    app,
                    Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE
                ) && NotiCleanPrefs.loadMessages().isNotEmpty()
            }

            override fun getText(): CharSequence {
                // The message count is read again at text time and may differ from the count seen
                // in canShow.
                val lst = NotiCleanPrefs.loadMessages()
                return UiUtils.getFormattedHtml(
                    R.string.noti_clean_perm_fire_msg_desc1,
                    lst.size.toString()
                )
            }

        }.apply { register() }

        object : CleanItem("22", 1, CleanGroup.temperature, 3, 20) {
            override fun canShow(): Boolean {
                return !action.isLimitExceeded() && super.canShow()
            }

            override fun getText(): CharSequence {
                return UiUtils.getFormattedString(action.descRes())
            }
        }.register()

        // canShow always returns false, so pickItems never returns this item, but the reference
        // stays reachable through disabledA.
        disabledA = object : CleanItem("8", 2, CleanGroup.home, -1, -1) {
            override fun canShow(): Boolean {
                return false
            }

            override fun getText(): CharSequence {
                return ""
            }
        }.apply { register() }
        disabledB = object : CleanItem("9", 2, CleanGroup.home, -1, -1) {
            override fun canShow(): Boolean {
                return false
            }

            override fun getText(): CharSequence {
                return ""
            }
        }.apply { register() }

        object : CleanItem("10", 2, CleanGroup.booster, 3, 20) {
            override fun canShow(): Boolean {
                val prefKey = action
                val intoTime = AppPrefs.getIntoPageTime(prefKey.actionId)
                // Shown only when the page was entered before, at least two days ago
                val exist = 0L == intoTime || abs(System.currentTimeMillis() - intoTime) < 172800000L
                return !exist && super.canShow()
            }

            override fun getText(): CharSequence {
                val prefKey = action

                val intoTime = AppPrefs.getIntoPageTime(prefKey.actionId)
                if (0L == intoTime) {
                    return ""
                } else {
                    // Whole days by integer division, so 3.5 days since entry is shown as 3.
                    val days = (System.currentTimeMillis() - intoTime) / 86400000L
                    return UiUtils.getFormattedString(R.string.anti_sche_bro_desc1, days)
                }

            }
        }.register()

        storageItem = object : CleanItem("11", 2, CleanGroup.home, 3, 20) {
            override fun canShow(): Boolean {
                // The threshold is 10485760, that is 10 * 1024 * 1024; anything at or below it
                // hides the item.
                val cleanable = ScheduleNotifier.state.endMillis > 10485760L
                return cleanable && !action.isLimitExceeded() && super.canShow()
            }

            override fun getText(): CharSequence {
                return UiUtils.getFormattedString(action.descRes())
            }
        }.apply { register() }

        diskUsage = object : CleanItem("12", 2, CleanGroup.home, 3, 20) {
            override fun canShow(): Boolean {
                var exceed = false
                try {
                    // Reads the app data partition; any exception thrown here is swallowed and
                    // canShow returns false.
                    val stat = StatFs(Environment.getDataDirectory().getPath());
                    val availableSize = stat.getAvailableBytes();
                    val totalSize = stat.getBlockCountLong() * stat.getBlockSizeLong();
                    // The used share is computed in Long, then divided as Float and truncated; for
                    // example, total 100 and available 30 give 7000 / 100 = 70, which is at least
                    // 60.
                    exceed = (((totalSize - availableSize) * 100).toFloat() / totalSize).toInt() >= 60 && super.canShow()
                } catch (e: Exception) {
                }
                return exceed
            }

            override fun getText(): CharSequence {
                // Unlike canShow, this path has no try block, so a StatFs failure propagates to
                // the caller.
                val stat = StatFs(Environment.getDataDirectory().getPath());
                val availableSize = stat.getAvailableBytes();
                val totalSize = stat.getBlockCountLong() * stat.getBlockSizeLong();
                val disk = (((totalSize - availableSize) * 100).toFloat() / totalSize).toInt()
                // Returns only the percentage digits, such as "70", with no other text.
                return disk.toString()
            }
        }.apply { register() }

        disabledC = object : CleanItem("23", 2, CleanGroup.temperature, -1, -1) {
            override fun canShow(): Boolean {
                return false
            }

            override fun getText(): CharSequence {
                return ""
            }
        }.apply { register() }
    }


    /**
     * Only type-1 items have their schedule notify count reset; type-2 counters are left
     * unchanged.
     */
    fun resetRandomCounts() {
        AppPrefs.logTagged("<Trigger>", "reset random count")
        // This local shadows the items field and holds a filtered copy.
        val items = items.filter { it.type == 1 }
        for (item in items) {
            AppPrefs.resetScheduleNotifyCount(item)
        }
    }

    /**
     * Parses a JSON array of objects into NotifyItemConfig values and applies them only after the
     * whole array has been read.
     */
    fun setConfig(text: String) {
        // A malformed array is printed and ignored, so no item is changed by a partly parsed
        // config.
        runCatching {
            val array = JSONArray(text)
            val configList = ArrayList<NotifyItemConfig>()
            val len = array.length()
            for (i in 0 until len) {
                // Entries that are not JSON objects are skipped; a missing key in an object
                // becomes 0 through optInt.
                val obj = array.optJSONObject(i) ?: continue
                configList.add(
                    NotifyItemConfig(
                        obj.optInt(EncodedStringTableH.interKey),
                        obj.optInt(EncodedStringTableH.limitKey),
                        obj.optInt(EncodedStringTableH.indexKey)
                    )
                )
            }
            applyConfig(configList)
        }.onFailure { it.printStackTrace() }
    }

    /**
     * Matches each config index, as a string, against the item ids; for example, index 12 updates
     * diskUsage.
     */
    fun applyConfig(config: ArrayList<NotifyItemConfig>) {
        items.forEach { item ->
            config.forEach { cfg ->
                if (item.id == cfg.index.toString()) {
                    item.interval = cfg.inter
                    item.limit = cfg.limit
                }
            }
        }
    }
}
