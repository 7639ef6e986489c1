package app.ads2

/** The values AdManager2.reportConfig and reportSlots store in the f0_2 config under keys "0"-"14". */
data class GatherData(
    val status: Int = 0,
    val clickTime: Int = 0,
    val intervalTime: Int = 0,
    val adPlatform: Int = 0,
    val splashAdId: String = "",
    val splashIntAdId: String = "",
    val intAdId: String = "",
    val nativeAdId: String = "",
    val bannerAdId: String = "",
    val thirdSplashAdId: String = "",
    val thirdSplashIntAdId: String = "",
    val thirdIntAdId: String = "",
    val thirdNativeAdId: String = "",
    val thirdBannerAdId: String = "",
)
