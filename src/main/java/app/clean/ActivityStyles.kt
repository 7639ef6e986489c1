package app.clean

import app.network2.FireMessages
import com.clit.mana.R
import notify.trigger.PageEntry

/**
 * One feature screen in the registry. As a PageEntry: scope is the title, priority and maxCount
 * the icon, delaySec the description and limit the button (string and drawable resources);
 * getCooldown the notification button, getDelaySec the notification logo and getMaxShows a
 * notification text picked from the feature's list. value, key, id, tag, style, source and
 * nextActionId all give the actionId.
 */
open class StyleEntry(
    actionId: String,
    name: String,
    titleRes: Int,
    iconRes: Int,
    descRes: Int,
    buttonRes: Int,
    private val messageIds: ArrayList<Int>
) : PageEntry(titleRes, actionId, iconRes, name, iconRes, descRes, buttonRes) {
    val value: String get() = actionId
    val key: String get() = actionId
    val id: String get() = actionId
    val tag: String get() = actionId
    val style: String get() = actionId
    val source: String get() = actionId
    val nextActionId: String get() = actionId

    override fun getCooldown() = limit
    override fun getDelaySec() = priority
    override fun getMaxShows() = FireMessages.pickRandomId(messageIds)

    /** Marks the page as shown now. */
    fun refresh() = markShown()

    fun isOverOneHour() = isStale()
}

/** A notification text for the entry (getMaxShows of a registry entry). */
fun PageEntry.descRes(): Int = getMaxShows()

/** The entry's page was already shown today, so no notification for it. */
fun PageEntry.isLimitExceeded(): Boolean = wasShownToday()

/** The registry of feature entries that home, end screens, notifications and navigation read. */
object ActivityStyles {
    val pageEntries: MutableList<PageEntry> = ArrayList()

    val babi = StyleEntry("1", "babi", R.string.struct_title_babi, R.drawable.struct_icon_babi,
        R.string.struct_desc_babi, R.string.struct_btn_babi, FireMessages.messageIds1)
    val anti = StyleEntry("2", "anti", R.string.struct_title_anti, R.drawable.struct_icon_anti,
        R.string.struct_desc_anti, R.string.struct_btn_anti, FireMessages.messageIds7)
    val app = StyleEntry("3", "app", R.string.struct_title_app, R.drawable.struct_icon_app,
        R.string.struct_desc_app, R.string.struct_btn_app, FireMessages.messageIds3)
    val photo = StyleEntry("4", "photo", R.string.struct_title_photo, R.drawable.struct_icon_photo,
        R.string.struct_desc_photo, R.string.struct_btn_photo, FireMessages.messageIds4)
    val video = StyleEntry("5", "video", R.string.struct_title_video, R.drawable.struct_icon_video,
        R.string.struct_desc_video, R.string.struct_btn_video, FireMessages.messageIds5)
    val audio = StyleEntry("6", "audio", R.string.struct_title_audio, R.drawable.struct_icon_audio,
        R.string.struct_desc_audio, R.string.struct_btn_audio, FireMessages.messageIds6)
    val largeFile = StyleEntry("7", "large_file", R.string.struct_title_large_file,
        R.drawable.struct_icon_large_file, R.string.struct_desc_large_file,
        R.string.struct_btn_large_file, FireMessages.messageIds2)
    val lock = StyleEntry("8", "lock", R.string.struct_title_lock, R.drawable.struct_icon_lock,
        R.string.struct_desc_lock, R.string.struct_btn_lock, arrayListOf(R.string.struct_desc_lock))
    val compressPic = StyleEntry("9", "compress_pic", R.string.struct_title_compress_pic,
        R.drawable.struct_icon_compress_pic, R.string.struct_desc_compress_pic,
        R.string.struct_btn_compress_pic, FireMessages.messageIds8)

    /** The notification cleaner entry. */
    object NotifyStructure : StyleEntry("10", "noti_clean", R.string.struct_title_noti_clean,
        R.drawable.struct_icon_noti_clean, R.string.struct_desc_noti_clean,
        R.string.struct_btn_noti_clean, FireMessages.messageIds9)

    val notiClean: NotifyStructure get() = NotifyStructure

    // Other names of the entries, by the screen that reads them.
    val BABI get() = babi
    val APP get() = app
    val APP_LOCK get() = lock
    val AUDIO get() = audio
    val VIDEO get() = video
    val LARGE_FILE get() = largeFile
    val COMPRESS_PIC get() = compressPic
    val NOTI_CLEAN get() = notiClean
    val appLock get() = lock
    val cleanEntry get() = babi
    val antiEntry get() = anti
    val appMgrEntry get() = app
    val largeFileEntry get() = largeFile
    val photoEntry get() = photo
    val videoEntry get() = video
    val notiCleanEntry get() = notiClean
    val notifyStructure get() = NotifyStructure
    val antiPage get() = anti
    val appPage get() = app

    /** The four modules of the resident notification: clean, anti, app manager, large file. */
    val FIRST get() = babi
    val SECOND get() = anti
    val THIRD get() = app
    val FOURTH get() = largeFile

    // Junk clean.
    val style get() = babi
    val defaultStyle get() = babi
    val statusSource get() = babi
    val mainStructure get() = babi
    val timeCheck get() = babi
    val finishStyle get() = babi
    val externalStorageStructure get() = babi
    val externalStorageFlowStructure get() = babi
    val externalStorageSettingsStructure get() = babi

    // App manager (usage access).
    val styleE get() = app
    val styleH get() = app
    val usageStatsStructure get() = app
    val usageStatsSettingsStructure get() = app

    val border get() = anti
    val scanStyle get() = lock
    val entryB get() = lock
    val current get() = audio
    val currentAction get() = video
    val actionState get() = largeFile
    val styleD get() = largeFile
    val styleG get() = photo
    val entryG get() = photo
    val styleJ get() = notiClean
    val instance get() = compressPic
    val entryL get() = compressPic

    fun getPageEntry(): StyleEntry = compressPic

    init {
        listOf(babi, anti, app, photo, video, audio, largeFile, lock, compressPic, NotifyStructure)
            .forEach { it.register() }
    }

    /** The registered entries other than the one with this actionId (the end screens' list). */
    fun entriesFor(actionId: String): List<PageEntry> = pageEntries.filter { it.actionId != actionId }

    fun structures(actionId: String): List<PageEntry> = entriesFor(actionId)
}
