package app.network2

/** Event names and the JSON keys of the app-lock record (pwdKey… and LABEL_KEY… name one key). */
object AnalyticsEvents {
    const val ADD_PACKAGE_EVENT = "add_package_event"
    const val ENABLED_KEY = "enabled_key"
    const val LABEL_KEY = "label_key"
    const val LOCK_EDIT_SHOW = "lock_edit_show"
    const val LOCK_ENTER = "lock_enter"
    const val LOCK_KEYPAD_SHOW = "lock_keypad_show"
    const val LOCK_SWITCH = "lock_switch"
    const val NEWLY_SWITCH = "newly_switch"
    const val PACKAGES_KEY = "packages_key"
    const val SOUND_KEY = "sound_key"
    const val appUnlock = "app_unlock"
    const val appUnlocked = "app_unlocked"
    const val audioPageShow = "audio_page_show"
    const val eventKey = "event_key"
    const val eventName = "event_name"
    const val keyInputConfirm = "key_input_confirm"
    const val listEnter = "list_enter"
    const val lockConfirm = "lock_confirm"
    const val lockListOpen = "lock_list_open"
    const val lockListShown = "lock_list_shown"
    const val lockedListView = "locked_list_view"
    const val overlayAction = "overlay_action"
    const val overlayClose = "overlay_close"
    const val passwordCheck = "password_check"
    const val permissionGuideShow = "permission_guide_show"
    const val pwdSet = "pwd_set"
    const val resultEnter = "result_enter"
    const val topGrantShow = "top_grant_show"
    const val enabledKey = ENABLED_KEY
    const val lockedPkgListKey = PACKAGES_KEY
    const val pwdKey = LABEL_KEY
    const val soundKey = SOUND_KEY

    @JvmStatic
    fun getLockEvent(): String = "lock_event"

    @JvmStatic
    fun getLockShownEvent(): String = "lock_shown_event"
}
