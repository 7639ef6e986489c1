package app.common.service

import java.util.Timer

/** The two background timers LitApp schedules its periodic config tasks on. */
object CommonServImpl {
    @JvmField
    val timer: Timer = Timer("common-serv", true)

    @JvmField
    val retryTimer: Timer = Timer("common-serv-retry", true)
}
