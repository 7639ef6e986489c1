/*
 * Chooses ad unit identifiers, holds back triggers and interstitials based on recorded history,
 * and writes the active configuration into a key-value store. recordScene and recordTrigger append
 * to per-key lists in sceneLog, and shouldBlockTrigger and getInterstitialAdUnitId read that log
 * and lastShownTime to decide whether to hold back. Most getters branch on getConfigFlag(): "1"
 * selects an AdUnitSelector result with a fixed fallback, and any other value selects a field of
 * AdManager.appConfig.urls. A negative DebugFlags.DEBUG_SUB forces fixed defaults throughout.
 * reportConfig and reportSlots copy configuration into f0_2.CONFIG under numeric string keys, and
 * getFillLevel later reads key "3".
 */
package app.ads

import actionlog.ActionLog
import actionlog.AppPrefs
import app.ads2.AdUnitSelector
import app.ads2.GatherData
import app.clean.CleanGroup
import app.config2.EndpointConfig
import config.DebugFlags
import app.network2.EncodedStringTableJ
import app.ads2.f0_2
import kotlin.math.abs

object AdManager2 {
    /**
     * Maps each key to its sequence of entries. The key's own id marks a recordScene call for that
     * key, and "-1" marks any other event. shouldBlockTrigger measures distances in this sequence.
     */
    @JvmField
    val sceneLog = mutableMapOf<String, MutableList<String>>()

    /**
     * Epoch milliseconds of the last recordScene call. It stays zero until then, so the first
     * interval check in getInterstitialAdUnitId sees a huge gap and passes.
     */
    @JvmField
    var lastShownTime: Long = 0

    // ── Counters & state ───────────────────────────────────────────
    @JvmField
    @Volatile
    var scanCount = 0

    @JvmField
    @Volatile
    var pendingCount = 0

    @JvmField
    @Volatile
    var reloadCount = 0

    // Records a shown scene; every other scene gets a "-1" placeholder entry.
    @JvmStatic
    fun recordScene(sceneId: String) {
        lastShownTime = System.currentTimeMillis()
        sceneLog.putIfAbsent(sceneId, mutableListOf<String>())
        sceneLog[sceneId]?.let {
            // Once a list holds more than 100 entries, it is cut back to its first ten before the
            // new entry is appended.
            if (it.size > 100) {
                val first10 = it.take(10)
                sceneLog[sceneId]?.clear()
                sceneLog[sceneId]?.addAll(first10)
            }
        }
        sceneLog[sceneId]?.add(sceneId)
        // Every other key receives "-1", so each key's list advances one step per scene and the
        // gap since its own last entry grows.
        sceneLog.filterKeys { it != sceneId }.forEach { (_, v) -> v.add("-1") }
    }

    @JvmStatic
    fun recordTrigger(k: String) {
        sceneLog.putIfAbsent(k, mutableListOf<String>())
        sceneLog[k]?.let {
            // Unlike recordScene, this keeps the last ten entries. It then appends "-1" without
            // touching the other keys.
            if (it.size > 100) {
                val last10 = it.takeLast(10)
                sceneLog[k]?.clear()
                sceneLog[k]?.addAll(last10)
            }
        }
        sceneLog[k]?.add("-1")
    }

    @JvmStatic
    fun increaseScanCount() {
        ++scanCount
    }

    @JvmStatic
    fun shouldBlockTrigger(k: String): Boolean {
        // An empty log, a key never recorded by recordScene, or a maxCount that is zero or absent
        // all block.
        if (sceneLog.isEmpty()) return true
        val idxes = mutableListOf<Int>()
        sceneLog[k]?.forEachIndexed { i, s -> if (s == k) idxes.add(i) }
        if (idxes.isEmpty()) return true
        val mx = AdManager.appConfig?.adConfig?.maxCount ?: 0
        if (mx == 0) return true
        // Example with mx 3: the list [k, -1, -1, -1] gives lastIndex 3 minus last occurrence 0 =
        // 3 ≥ 3, and the last entry is not k, so it blocks. With mx 4 this check fails and the
        // method allows. A non-empty idxes means sceneLog[k] exists, so the !! lookups succeed
        // here.
        if (idxes.isNotEmpty() && sceneLog[k]!!.lastIndex - idxes.last() >= mx &&
            sceneLog[k]!!.last() != k
        ) {
            return true
        }
        // Only the allowing path logs the action and a tagged dump of the key, limit, indices and
        // whole log.
        ActionLog.logAction(CleanGroup.logGroup, EncodedStringTableJ.URI to k)
        "$k;$mx;$idxes;$sceneLog".let { AppPrefs.logTagged("chkTrigInt", it) }
        return false
    }

    @JvmStatic
    fun getConfigFlag(): String =
        if (DebugFlags.DEBUG_SUB >= 0) {
            AdManager.appConfig?.priority?.toString() ?: "1"
        } else {
            "1"
        }

    @JvmStatic
    fun getRewardAdUnitId(): String =
        if ((getConfigFlag() == "1")) {
            if (DebugFlags.DEBUG_SUB >= 0) {
                // A resolver result of three characters or fewer, including an empty one, falls
                // back to the fixed id.
                AdUnitSelector.resolveSplashUnitId().takeIf { it.length > 3 }
                    ?: "ca-app-pub-0000000000000000/0000000001"
            } else {
                "ca-app-pub-0000000000000000/0000000001"
            }
        } else {
            if (DebugFlags.DEBUG_SUB >= 0) {
                // The non-"1" branch reads urls.fragment, and an empty or missing value falls back
                // to the fixed identifier.
                AdManager.appConfig?.urls?.fragment?.takeIf { it.isNotEmpty() }
                    ?: "n0000000000001"
            } else {
                "n0000000000001"
            }
        }

    @JvmStatic
    fun getFillLevel(
        unitId: String,
        sci: String,
    ): String {
        // A negative DEBUG_SUB skips the stored flag entirely.
        if (DebugFlags.DEBUG_SUB < 0) return "1"
        // Key "3" is the value reportConfig writes from getConfigFlag(). Only an unwritten key or a
        // stored 1 can yield "1", and only while the cached flag and the unit-id check are not
        // both true.
        val countStatus = f0_2.CONFIG?.getInt("3", 1) ?: 1
        return if (countStatus == 1 &&
            !((AdUnitSelector.unitCache?.get(sci) == true) && AdUnitSelector.isValidUnitId(unitId))
        ) {
            "1"
        } else {
            "2"
        }
    }

    @JvmStatic
    fun getBannerAdUnitId(): String =
        if ((getConfigFlag() == "1")) {
            if (DebugFlags.DEBUG_SUB >= 0) {
                AdUnitSelector.resolveInterstitialUnitId().takeIf { it.length > 3 }
                    ?: "ca-app-pub-0000000000000000/0000000002"
            } else {
                "ca-app-pub-0000000000000000/0000000002"
            }
        } else {
            if (DebugFlags.DEBUG_SUB >= 0) {
                AdManager.appConfig?.urls?.query?.takeIf { it.isNotEmpty() }
                    ?: "n0000000000002"
            } else {
                "n0000000000002"
            }
        }

    // Returns "-9" while the configured minimum interval since the last scene has not passed.
    @JvmStatic
    fun getInterstitialAdUnitId(): String {
        if ((getConfigFlag() == "1")) {
            val sec = (AdManager.appConfig?.adConfig?.intervalSec ?: 0).toLong()
            // Only positive intervals are logged and checked. Example: intervalSec 30 and
            // recordScene 10 s ago give 10000 < 30000, so "-9" is returned. Because of abs, a
            // lastShownTime later than the current clock is judged by its distance as well.
            val blocked = if (sec > 0) {
                "$sec;${(System.currentTimeMillis() - lastShownTime) / 1000L};$sceneLog".let { AppPrefs.logTagged("chkInterval", it) }
                abs(System.currentTimeMillis() - lastShownTime) < sec * 1000L
            } else {
                false
            }
            return if (blocked) {
                "-9"
            } else if (DebugFlags.DEBUG_SUB >= 0) {
                AdUnitSelector.resolveInterstitialUnitId().takeIf { it.length > 3 }
                    ?: "ca-app-pub-0000000000000000/0000000002"
            } else {
                "ca-app-pub-0000000000000000/0000000002"
            }
        } else {
            // The non-"1" branch has no interval check and reads urls.query, the same as
            // getBannerAdUnitId.
            return if (DebugFlags.DEBUG_SUB >= 0) {
                AdManager.appConfig?.urls?.query?.takeIf { it.isNotEmpty() }
                    ?: "n0000000000002"
            } else {
                "n0000000000002"
            }
        }
    }

    @JvmStatic
    fun getNativeAdUnitId(): String =
        if ((getConfigFlag() == "1")) {
            if (DebugFlags.DEBUG_SUB >= 0) {
                AdUnitSelector.resolveNativeUnitId().takeIf { it.length > 3 }
                    ?: "ca-app-pub-0000000000000000/0000000003"
            } else {
                "ca-app-pub-0000000000000000/0000000003"
            }
        } else {
            if (DebugFlags.DEBUG_SUB >= 0) {
                AdManager.appConfig?.urls?.host?.takeIf { it.isNotEmpty() }
                    ?: "n0000000000003"
            } else {
                "n0000000000003"
            }
        }

    @JvmStatic
    fun getTimeoutMillis(): Long {
        if (DebugFlags.DEBUG_SUB < 0) return 10000
        val min = AdManager.appConfig?.minIntervalSec ?: 0
        // Example: minIntervalSec 45 gives 45000. Zero, negative or missing gives 120000, while a
        // negative DEBUG_SUB fixes the result at 10000.
        return if (min > 0) min * 1000L else 120000L
    }

    @JvmStatic
    fun getVideoAdUnitId(): String {
        return if ((getConfigFlag() == "1")) {
            if (DebugFlags.DEBUG_SUB >= 0) {
                AdUnitSelector.resolveAppOpenUnitId().takeIf { it.length > 3 }
                    ?: "ca-app-pub-0000000000000000/0000000004"
            } else {
                "ca-app-pub-0000000000000000/0000000004"
            }
        } else {
            if (DebugFlags.DEBUG_SUB >= 0) {
                AdManager.appConfig?.urls?.path?.takeIf { it.isNotEmpty() }
                    ?: "n0000000000004"
            } else {
                "n0000000000004"
            }
        }
    }

    @JvmStatic
    fun getInstreamAdUnitId(): String {
        return if ((getConfigFlag() == "1")) {
            if (DebugFlags.DEBUG_SUB >= 0) {
                AdUnitSelector.resolveBannerUnitId().takeIf { it.length > 3 }
                    ?: "ca-app-pub-0000000000000000/0000000005"
            } else {
                "ca-app-pub-0000000000000000/0000000005"
            }
        } else {
            if (DebugFlags.DEBUG_SUB >= 0) {
                AdManager.appConfig?.urls?.scheme?.takeIf { it.isNotEmpty() } ?: "n0000000000005"
            } else {
                "n0000000000005"
            }
        }
    }

    @JvmStatic
    fun getRetryCount(): Int {
        return if (DebugFlags.DEBUG_SUB >= 0) {
            // A missing config gives 2.
            AdManager.appConfig?.retryCount ?: 2
        } else {
            2
        }
    }

    @JvmStatic
    fun isFeatureEnabled(): Boolean {
        if (DebugFlags.DEBUG_SUB < 0) return false
        // Enabled when the config or its flag is missing, unless DEBUG_SUB is negative.
        return AdManager.appConfig?.enabled ?: true
    }

    @JvmStatic
    fun isConsentGranted(): Boolean {
        if (DebugFlags.DEBUG_SUB < 0) return true
        // Only a statsCounter whose count is exactly 2 grants consent, and a missing counter
        // denies it. A negative DEBUG_SUB grants without looking.
        return AdManager.statsCounter?.let { it.count == 2 } ?: false
    }

    @JvmStatic
    fun isScanAllowed(): Boolean {
        "cur:$scanCount".let { AppPrefs.logTagged("scan_obs", it) }
        // The current scan count is logged on every call, and the result always equals
        // isConsentGranted().
        if (!isConsentGranted()) return false
        return true
    }

    @JvmStatic
    fun reportConfig(data: EndpointConfig) {
        // The lambda maps EndpointConfig fields onto GatherData slots. Key "3" holds the flag, and
        // keys "5" to "14" hold the ids in this order.
        val getData = {
            GatherData(
                adPlatform = getConfigFlag().toInt(),
                splashAdId = data.path,
                splashIntAdId = data.scheme,
                intAdId = data.query,
                nativeAdId = data.host,
                bannerAdId = data.fragment,
                thirdSplashAdId = data.authToken,
                thirdSplashIntAdId = data.userName,
                thirdIntAdId = data.password,
                thirdNativeAdId = data.endpoint,
                thirdBannerAdId = data.locale,
            )
        }
        f0_2.CONFIG?.run {
            // getData() builds a new GatherData for each put. getConfigFlag().toInt() throws
            // NumberFormatException if priority is not a whole number. When f0_2.e is null,
            // nothing is written.
            putInt("3", getData().adPlatform)
            putString("5", getData().splashAdId)
            putString("6", getData().splashIntAdId)
            putString("7", getData().intAdId)
            putString("8", getData().nativeAdId)
            putString("9", getData().bannerAdId)
            putString("10", getData().thirdSplashAdId)
            putString("11", getData().thirdSplashIntAdId)
            putString("12", getData().thirdIntAdId)
            putString("13", getData().thirdNativeAdId)
            putString("14", getData().thirdBannerAdId)
        }
    }

    @JvmStatic
    fun reportSlots() {
        // A missing batchConfig gives the defaults 1, 20 and 1800 for keys "0", "1" and "2".
        val getData = {
            with(AdManager.batchConfig) {
                GatherData(
                    status = this?.minCount ?: 1,
                    clickTime = this?.maxCount ?: 20,
                    intervalTime = this?.windowSeconds ?: 1800,
                    adPlatform = getConfigFlag().toInt(),
                )
            }
        }
        // Each of these three getData() calls still evaluates getConfigFlag().toInt(). The
        // NumberFormatException described in reportConfig can therefore occur here too, although
        // adPlatform is not written.
        f0_2.CONFIG?.run {
            putInt("0", getData().status)
            putInt("1", getData().clickTime)
            putInt("2", getData().intervalTime)
        }
    }
}
