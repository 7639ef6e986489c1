package app.network2

/** Intent extra keys. A writer and its reader use one key: PACKAGE is read as PKG_NAME (AlCheckPwdActivity)
 * and launchFrom/forwardedExtra (LauncherActivity, RoundLauncherActivity, MainActivity); STRUCTURE_ACTION as
 * payload/forwardedExtraAlt; the ResidentNotifier.createTransitionIntent extras as the EXTRA_* keys NtTransitionActivity reads. */
object IntentExtras {
    const val ACTION_FROM = "action_from"
    const val CARD_TYPE = "card_type"
    const val NOTIFY_ID = "notify_id"
    const val PACKAGE = "package"
    const val STRUCTURE_ACTION = "structure_action"
    const val TOUCH_FROM = "touch_from"
    const val TO_STRUCTURE_ACTION = "to_structure_action"
    const val TRIGGER_FROM_ACTION = "trigger_from_action"
    const val signKey = "sign_key"
    const val EXTRA_ACTION = TOUCH_FROM
    const val EXTRA_CODE = NOTIFY_ID
    const val EXTRA_MSG_ID = CARD_TYPE
    const val EXTRA_NOTI_PLAN = TRIGGER_FROM_ACTION
    const val EXTRA_NOT_TYPE = ACTION_FROM
    const val EXTRA_NT_ID = TO_STRUCTURE_ACTION
    const val PKG_NAME = PACKAGE
    const val forwardedExtra = PACKAGE
    const val forwardedExtraAlt = STRUCTURE_ACTION
    const val launchFrom = PACKAGE
    const val payload = STRUCTURE_ACTION
}
