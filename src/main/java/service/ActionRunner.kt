package service


/**
 * The start-up block LitApp launches on IO: it runs the config refresh of [AppConfig] once right
 * away, so values stored since the main-thread read are picked up before the first 5-min tick.
 */
@Suppress("FunctionName")
suspend fun ActionRunner() {
    AppConfig().run()
}
