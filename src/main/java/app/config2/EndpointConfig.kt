package app.config2

/**
 * The unit ids of the base config: path, scheme, query, host, fragment are the splash,
 * splash-interstitial, interstitial, native and banner ids; authToken, userName, password,
 * endpoint, locale the third-party ids in the same order.
 */
data class EndpointConfig(
    val path: String = "",
    val scheme: String = "",
    val query: String = "",
    val host: String = "",
    val fragment: String = "",
    val authToken: String = "",
    val userName: String = "",
    val password: String = "",
    val endpoint: String = "",
    val locale: String = "",
)
