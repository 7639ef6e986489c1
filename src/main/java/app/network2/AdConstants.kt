package app.network2

/** Ad event tags and the JSON keys of DailyCounter (xKey and keyX name one key). */
object AdConstants {
    const val adClosedTag = "ad_closed_tag"
    const val adErrorTag = "ad_error_tag"
    const val adImpressionTag = "ad_impression_tag"
    const val adLoadErrorTag = "ad_load_error_tag"
    const val adLoadFailedTag = "ad_load_failed_tag"
    const val adLoadedTag = "ad_loaded_tag"
    const val adReadyTag = "ad_ready_tag"
    const val adRequestTag = "ad_request_tag"
    const val adRevenueTag = "ad_revenue_tag"
    const val adShowFailedTag = "ad_show_failed_tag"
    const val adShownTag = "ad_shown_tag"
    const val bannerKey = "banner_key"
    const val insertKey = "insert_key"
    const val keyClickCount = "key_click_count"
    const val keyFailCount = "key_fail_count"
    const val keyLastShownTime = "key_last_shown_time"
    const val keyLoadCount = "key_load_count"
    const val keyShownToday = "key_shown_today"
    const val keyX = "key_x"
    const val keyY = "key_y"
    const val nativeKey = "native_key"
    const val newUser = "new_user"
    const val openKey = "open_key"
    const val sessionEndTag = "session_end_tag"
    const val simpleActionTag = "simple_action_tag"
    const val clickCountKey = keyClickCount
    const val failCountKey = keyFailCount
    const val lastShownTimeKey = keyLastShownTime
    const val loadCountKey = keyLoadCount
    const val shownTodayKey = keyShownToday
}
