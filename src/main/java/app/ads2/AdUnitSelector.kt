package app.ads2


/**
 * Reads the unit ids AdManager2.reportConfig stores in the f0_2 config: keys "5"-"9" hold the
 * first-party ids (path, scheme, query, host, fragment), keys "10"-"14" the third-party ones.
 * An unset key reads as "-1".
 */
object AdUnitSelector {

    /** Ad-type codes ("0" banner, "1" inters, "2" native, "5" splash) routed to the third-party stack. */
    @JvmField
    var unitCache: MutableMap<String, Boolean>? = null

    fun resolveAppOpenUnitId(): String = f0_2.stringSetting5()

    fun resolveBannerUnitId(): String = f0_2.stringSetting6()

    fun resolveInterstitialUnitId(): String = f0_2.stringSetting7()

    fun resolveNativeUnitId(): String = f0_2.stringSetting8()

    fun resolveSplashUnitId(): String = f0_2.stringSetting9()

    fun getAppOpenAdUnitId(): String = f0_2.stringSetting10()

    fun getBannerAdUnitId(): String = f0_2.stringSetting11()

    fun getNativeAdUnitId(): String = f0_2.stringSetting13()

    fun getAnchorAdUnitId(): String = f0_2.stringSetting14()

    /** Ids of three characters or fewer ("-1" for an unset key) count as unset, as everywhere in the ad stack. */
    fun isValidUnitId(unitId: String): Boolean = unitId.length > 3
}
