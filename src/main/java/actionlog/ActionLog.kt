/*
 * Collects analytics actions into a batch of at most 20 SessionInfo entries plus an overflow queue
 * of at most 400, and uploads the batch as one signed, encrypted JSON request. logAction is the
 * entry point: on the IO scope it builds a parameter list, passes it through queueActionList into
 * enqueueAction, and starts uploadActions only if it is the caller that flips the sending flag
 * from false to true. When the request flow ends, handleActionListFlow clears the sent batch,
 * refills it from the overflow and releases the flag. The ad callbacks turn ad SDK data into such
 * actions and update the daily counters in AdManager.adState. Revenue is also forwarded to
 * Firebase Analytics, Facebook app events and Adjust.
 */
package actionlog

import android.os.Bundle
import android.text.format.DateUtils
import app.ads.AdManager
import app.ads.AdManager2
import app.ads.CacheStats
import app.ads2.AdSessionState
import app.config2.SessionInfo
import app.crypto.CryptoUtil
import app.network.HeaderBuilder
import app.network.ResponseParser
import app.network2.AdConstants
import app.network2.EncodedStringTableE
import app.network2.EncodedStringTableI
import app.network2.EncodedStringTableJ
import app.network2.EncodedStringTableK
import app.network2.IntentExtras
import app.params.AdParamKeys
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.anythink.core.api.ATAdInfo
import com.clit.mana.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.text.SimpleDateFormat
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 动作日志：负责缓存待发送的 SessionInfo，按批次上传。
 */
object ActionLog {
    /**
     * True from the moment an upload is claimed until handleActionListFlow runs. While it is true,
     * enqueueAction sends new entries to the overflow and logAction starts no second upload.
     */
    internal val sending = AtomicBoolean(false)

    // 溢出区：正在发送或批次已满时缓存新 SessionInfo
    private val overflowQueue = ArrayList<SessionInfo>()

    // 本次待发送的批次
    private val pendingBatch = ArrayList<SessionInfo>()

    /**
     * Shared IO scope for every logAction call and for the background Facebook and revenue side
     * events launched below.
     */
    internal val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    private val timeFormatter = SimpleDateFormat("MM-dd HH:mm:ss")

    /**
     * 上传一批动作。
     */
    internal suspend fun uploadActions() {
        // Keeps the flag true even when this is called without going through the compareAndSet in
        // logAction.
        sending.set(true)
        // Reads the batch under the same lock that enqueueAction and handleActionListFlow hold, so
        // the snapshot is never taken mid-change. The payload carries the list's toString text,
        // not Gson JSON.
        val actions = synchronized(this) { pendingBatch.toString() }
        val uploadTime = System.currentTimeMillis()
        val tag = EncodedStringTableK.text3
        // Inside buildMap, this.toMap() at the signing call holds only the two entries already put
        // (actions and upload time), so the signature covers exactly those two.
        val rawPayload = buildMap {
            put(tag, actions)
            put(EncodedStringTableK.text1, uploadTime.toString())
            put(
                EncodedStringTableK.text2,
                HeaderBuilder.sign(IntentExtras.signKey, this.toMap())
            )
        }
        AppPrefs.logTagged("<actionList.body.json>", rawPayload.toString())
        // Each upload gets a fresh key from CryptoUtil.newKey. The whole plain payload is
        // serialized by Gson, encrypted, and sent as the only field under the same tag key.
        val ciphertextBatch = buildMap<String, String> {
            val key = CryptoUtil.newKey()
            put(tag, CryptoUtil.encrypt(key, ResponseParser.gson.toJson(rawPayload)))
        }
        val json = ResponseParser.gson.toJson(ciphertextBatch)
        val mediaType = "application/json;charset=UTF-8".toMediaType()
        val body = json.toRequestBody(mediaType)
        flow<Unit> {
            // 后台线程执行网络请求; the flow onSuccess or onFailed gives is emitted, so collect
            // below runs once the request has ended either way.
            emitAll(HttpApiClient.sendRequestWithRetry(
                url = HttpApiClient.getActionListUrl(),
                additionalParams = uploadTime,
                onSuccess = { _ ->
                    flowOf(Unit)
                },
                onFailed = { _ ->
                    // 请求失败
                    flowOf(Unit)
                },
                postRequest = { api ->
                    api.actionList(body)
                }
            ))
        }
            .flowOn(Dispatchers.IO)   // 关键：flow 构建和执行都在 IO 线程
            .catch { }
            .collect {
                // The completion step runs on the main thread. The @Synchronized lock, not the
                // thread, keeps it from racing enqueueAction.
                withContext(Dispatchers.Main) {
                    handleActionListFlow()
                }
            }
    }

    /**
     * Ends an upload: the sent batch is dropped, the next one is taken from the overflow, and new
     * entries may start an upload again.
     */
    @Synchronized
    private fun handleActionListFlow() {
        pendingBatch.clear()
        // Moves up to 20 waiting entries into the now empty batch. For example, 35 waiting entries
        // leave a batch of 20 and an overflow of 15.
        rebalanceQueues(true)
        // No upload is started here. The refilled batch goes out when the next logAction call wins
        // the compareAndSet.
        sending.set(false)
    }

    /**
     * 将一条事件加入上传队列。
     */
    internal fun queueActionList(params: ArrayList<Pair<String, Any?>>, time: Long) {
        // An empty list is ignored. Calls from logAction always carry at least the actionId pair.
        if (params.isNotEmpty()) {
            try {
                val sessionInfo = SessionInfo()
                sessionInfo.timestamp = time
                val extraMap = LinkedHashMap<String, Any?>()
                for (pair in params) {
                    val key = pair.first
                    val value = pair.second
                    // Known keys fill SessionInfo fields. A non-String value throws
                    // ClassCastException, which is caught below, and the entry is dropped. Because
                    // logAction appends the actionId pair last, it overrides any caller pair with
                    // the token key.
                    when (key) {
                        EncodedStringTableJ.text1 -> sessionInfo.token = value as String
                        EncodedStringTableJ.text4 -> sessionInfo.deviceId = value as String
                        EncodedStringTableJ.text3 -> sessionInfo.platform = value as String
                        EncodedStringTableJ.text5, EncodedStringTableJ.text6 -> sessionInfo.region =
                            value as String
                        else -> extraMap[key] = value
                    }
                }
                // All other pairs go into the version field as one JSON object in insertion order.
                // A repeated key keeps its first position but takes its last value.
                if (extraMap.isNotEmpty()) {
                    val extraJson = ResponseParser.gson.toJson(extraMap)?.takeIf { it.isNotBlank() } ?: ""
                    if (extraJson.isNotBlank()) {
                        sessionInfo.version = extraJson
                    }
                }
                AppPrefs.logTagged("<addAction>", sessionInfo.toString())
                // enqueueAction drops entries whose token is empty.
                enqueueAction(sessionInfo)
            } catch (t: Throwable) {
                // Any failure while building the entry only prints the stack trace, so that action
                // is lost.
                t.printStackTrace()
            }
        }
    }


    /**
     * Converts micros to currency units: 1,250,000 micros gives 1.25. Logs one Firebase event with
     * the value and a precision label, then adds the value to the AdMob running total.
     */
    private fun logAdmobRevenue(adType: String, adValue: AdValue) {
        val revenue = adValue.valueMicros / 1_000_000.0
        // 按 AdValue 的精度类型取值
        val precision = when (adValue.precisionType) {
            0 -> EncodedStringTableI.text16
            1 -> EncodedStringTableI.text17
            2 -> EncodedStringTableI.text18
            3 -> EncodedStringTableI.text19
            else -> EncodedStringTableI.text20
        }
        val bundle = Bundle().apply {
            putDouble(FirebaseAnalytics.Param.VALUE, revenue)
            // The currency is a fixed constant here, unlike reportAdmobRevenue, which passes
            // adValue.currencyCode.
            putString(FirebaseAnalytics.Param.CURRENCY, EncodedStringTableI.text11)
            putString(EncodedStringTableI.text15, precision)
        }
        AdManager.firebaseAnalytics?.logEvent(EncodedStringTableI.text13, bundle)

        // The Double revenue is narrowed to Float before it is added to the stored total.
        accumulateRevenue(
            platform = EncodedStringTableJ.text14,
            unitId = adType,
            adValue = revenue.toFloat()
        )
    }

    private fun logToponRevenue(adType: String, info: ATAdInfo) {
        val cpm = info.ecpm
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.AD_PLATFORM, EncodedStringTableJ.text15)
            putString(FirebaseAnalytics.Param.AD_UNIT_NAME, info.networkFirmId.toString())
            putString(FirebaseAnalytics.Param.AD_FORMAT, info.topOnAdFormat)
            putString(FirebaseAnalytics.Param.AD_SOURCE, info.networkName)
            putDouble(FirebaseAnalytics.Param.VALUE, info.publisherRevenue)
            putString(FirebaseAnalytics.Param.CURRENCY, info.currency)
        }
        AdManager.firebaseAnalytics?.logEvent(EncodedStringTableI.text13, bundle)
        AdManager.firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.AD_IMPRESSION, bundle)

        val platform = EncodedStringTableJ.text15
        accumulateRevenue(platform, adType, info.publisherRevenue.toFloat())
    }


    /**
     * Must run under the object lock. Its only caller here is the synchronized
     * handleActionListFlow. Entries move in order, oldest first.
     */
    private fun rebalanceQueues(fromOverflow: Boolean) {
        val batch = pendingBatch
        val overflow = overflowQueue
        if (fromOverflow) {
            batch.clear()
            // An empty overflow leaves the batch empty. With 1 to 20 entries, the whole overflow
            // moves at once.
            if (overflow.size in 1..20) {
                batch.addAll(overflow)
                overflow.clear()
            } else if (overflow.size > 20) {
                // addAll copies the subList view before the front elements are removed one at a
                // time. For example, 25 entries leave 5.
                batch.addAll(overflow.subList(0, 20))
                repeat(20) {
                    try {
                        // On failure, return leaves rebalanceQueues entirely, and the rest of the
                        // shift is skipped.
                        overflow.removeAt(0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                }
            }
        } else if (batch.size < 20) {
            // Example: a batch of 12 needs 8. An overflow of 10 gives 8 and keeps 2. An overflow
            // of exactly 8 moves whole through the else branch.
            val needed = 20 - batch.size
            if (overflow.size > needed) {
                batch.addAll(overflow.subList(0, needed))
                repeat(needed) {
                    try {
                        overflow.removeAt(0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                }
            } else {
                batch.addAll(overflow)
                overflow.clear()
            }
        }
    }

    fun logAction(actionId: String, vararg pairs: Pair<String, String>) {
        // The time is taken at the call, not when the IO coroutine runs, so queued entries keep
        // their real order in time.
        val timestamp = System.currentTimeMillis()
        scope.launch {
            try {
                val params = ArrayList<Pair<String, Any?>>()
                pairs.toCollection(params)
                params.add(Pair(EncodedStringTableJ.text1, actionId))
                queueActionList(params, timestamp)
                // The entry is already queued at this point. The wait only delays the upload start
                // and never drops the action.
                if (UiUtils.getDeviceId().isNullOrBlank()) {
                    // 设备标识缺失时最多等待 3 秒获取
                    withTimeoutOrNull(3000L) {
                        // withTimeoutOrNull returns null after 3000 ms, and the upload goes ahead
                        // with or without an id.
                        AdManager.fetchAdvertisingId()
                    }
                }
                // Only one coroutine wins. The others leave their entries queued for the current
                // or next upload.
                if (sending.compareAndSet(false, true)) {
                    // Suspends this coroutine until the request flow has completed and the queues
                    // have been rebalanced.
                    uploadActions()
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    /** Other names of logAction; a null key or value is sent as "". */
    fun log(actionId: String, vararg pairs: Pair<String?, String?>) =
        logAction(actionId, *pairs.map { (it.first ?: "") to (it.second ?: "") }.toTypedArray())

    /**
     * Same as log, whose nullable pairs become empty strings.
     */
    fun logEvent(actionId: String, vararg pairs: Pair<String?, String?>) = log(actionId, *pairs)

    /**
     * 将一条 SessionInfo 入队；根据是否正在发送与是否有空位，决定加到批次或溢出区。
     */
    @Synchronized
    fun enqueueAction(info: SessionInfo) {
        // Entries with an empty token are dropped without notice.
        if (info.token.isEmpty()) return

        // An entry goes straight into the batch only while no upload is running and the batch has
        // fewer than 20 entries.
        val canInline = !sending.get() && pendingBatch.size < 20
        if (canInline) {
            pendingBatch += info
            return
        }

        // When 400 entries are waiting, the oldest is evicted first. The 401st entry therefore
        // pushes out the earliest, and the overflow never exceeds 400.
        if (overflowQueue.size >= 400) {
            try {
                overflowQueue.removeAt(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        overflowQueue += info
    }

    fun accumulateRevenue(platform: String, unitId: String, adValue: Float) {
        // The read key is a resource string plus "_" plus the platform, so each platform keeps its
        // own running total.
        val key = UiUtils.getFormattedString(R.string.s_p_t_ai_c_hi) + "_" + platform
        val total = AppPrefs.getPrefs().getFloat(key, 0f) + adValue

        // Totals up to 0.01 are only stored, and nothing is reported. With 0.004 stored and 0.003
        // added, 0.007 is saved. A total of 0.012 is reported and then reset.
        if (total <= 0.01f) {
            AppPrefs.logTagged("<ta ch>", "all->$total")
            AppPrefs.saveFloatWithPrefix(platform, total)
            return
        }

        try {
            val params = Bundle().apply {
                putDouble(FirebaseAnalytics.Param.VALUE, total.toDouble())
                putString(FirebaseAnalytics.Param.CURRENCY, EncodedStringTableI.text11)
            }
            // The Firebase event carries the accumulated total, not the single ad's value.
            AdManager.firebaseAnalytics?.logEvent(EncodedStringTableI.text14, params)
        } catch (t: Throwable) {
            t.printStackTrace()
            // A failed report is itself logged as an action carrying the error message, and
            // processing goes on to the Facebook report.
            logAction(
                EncodedStringTableE.text28,
                Pair(EncodedStringTableI.text9, t.message ?: "")
            )
        }

        try {
            val fbParams = Bundle().apply {
                putString("fb_currency", EncodedStringTableI.text11)
                putString(
                    com.facebook.appevents.AppEventsConstants.EVENT_PARAM_CONTENT_TYPE,
                    EncodedStringTableI.text12,
                )
                putString(
                    "ad_source",
                    unitId,
                )
            }
            // The accumulated total is also sent as a Facebook added-to-cart event, with unitId as
            // the ad source.
            AdManager.eventsLogger?.logEvent(
                com.facebook.appevents.AppEventsConstants.EVENT_NAME_ADDED_TO_CART,
                total.toDouble(),
                fbParams,
            )
        } catch (t: Throwable) {
            t.printStackTrace()
            logAction(
                EncodedStringTableE.text28,
                Pair(EncodedStringTableI.text9, t.message ?: ""),
            )
        }

        // The stored total is zeroed after both reports, even if either of them threw.
        AppPrefs.saveFloatWithPrefix(platform, 0f)
    }



    fun logAdRequest(scene: String, unitId: String, adType: String) {
        // Request logging updates adState through recordShow before the action is sent.
        AdManager.adState.recordShow()
        val paid = AdManager2.getConfigFlag()
        logAction(
            AdConstants.adRequestTag,
            Pair(EncodedStringTableJ.text4, unitId),
            Pair(EncodedStringTableJ.text3, adType),
            Pair(EncodedStringTableI.text4, paid),
            Pair(EncodedStringTableJ.text9, scene),
        )
    }

    fun logAdLoaded(
        scene: String,
        unitId: String,
        adType: String,
        params: Long,
        adObject: Any?,
    ) {
        val entry = AdManager.adState
        // Daily reset: a last time from an earlier local day zeroes the counters before
        // incrementing, and 0 means no earlier time. lastShownTime is shared by all four
        // counters, so all of them start over (DailyCounter.resetDay).
        entry.lastShownTime.let { last ->
            if (last > 0L && !DateUtils.isToday(last)) {
                entry.resetDay()
            }
        }
        entry.lastShownTime = System.currentTimeMillis()
        // The load callback increments clickCount. The impression and shown callbacks increment
        // loadCount and failCount. The counters are saved right after.
        entry.clickCount++
        AppPrefs.saveAdCountData(entry)

        val paid = AdManager2.getConfigFlag()
        val adObjLabel = CacheStats.describe(adObject)
        // The Long argument is sent as a string under text3, next to the ad object's label from
        // CacheStats.describe.
        logAction(
            AdConstants.adLoadedTag,
            Pair(EncodedStringTableJ.text4, unitId),
            Pair(EncodedStringTableJ.text3, adType),
            Pair(EncodedStringTableJ.text6, adObjLabel),
            Pair(EncodedStringTableI.text3, params.toString()),
            Pair(EncodedStringTableI.text4, paid),
            Pair(EncodedStringTableJ.text9, scene),
        )
    }

    fun logAdLoadFailed(
        errorCode: Long,
        unitId: String,
        adType: String,
        errCode: String,
        network: String,
    ) {
        // The text5 field is always sent empty from this path.
        logAction(
            AdConstants.adLoadFailedTag,
            Pair(EncodedStringTableJ.text4, unitId),
            Pair(EncodedStringTableJ.text3, adType),
            Pair(EncodedStringTableI.text3, errorCode.toString()),
            Pair(EncodedStringTableI.text4, AdManager2.getConfigFlag()),
            Pair(EncodedStringTableI.text5, ""),
            Pair(EncodedStringTableI.text1, errCode),
            Pair(EncodedStringTableI.text2, network),
        )
    }

    fun logAdImpression(
        scene: String,
        unitId: String,
        adType: String,
        valueMicros: Any,
        adNetwork: String,
        adObject: Any?,
    ) {
        val entry = AdManager.adState
        // Same daily reset as in logAdLoaded, before loadCount is incremented.
        entry.lastShownTime.let { last ->
            if (last > 0L && !DateUtils.isToday(last)) {
                entry.resetDay()
            }
        }
        entry.lastShownTime = System.currentTimeMillis()
        entry.loadCount++
        AppPrefs.saveAdCountData(entry)

        val flag = AdManager2.getConfigFlag()
        val formattedValue = CacheStats.formatValue(valueMicros)
        val adObjLabel = CacheStats.describe(adObject)
        logAction(
            AdConstants.adImpressionTag,
            Pair(EncodedStringTableJ.text4, unitId),
            Pair(EncodedStringTableJ.text3, adType),
            Pair(EncodedStringTableJ.text6, adObjLabel),
            Pair(EncodedStringTableI.text4, flag),
            Pair(EncodedStringTableI.text6, formattedValue),
            Pair(EncodedStringTableI.text7, adNetwork),
            Pair(EncodedStringTableI.text4, flag),
            Pair(EncodedStringTableJ.text9, scene),
        )

        // Stored per unitId so that logAdClosed can build the session-end event from the
        // impression's values. In mapOf, a repeated key keeps its last value.
        val sessionParams: Map<String, String> = mapOf(
            EncodedStringTableJ.text3 to adType,
            EncodedStringTableJ.text6 to CacheStats.describe(adObject),
            EncodedStringTableI.text4 to flag,
            EncodedStringTableI.text6 to formattedValue,
            EncodedStringTableI.text7 to adNetwork,
            EncodedStringTableI.text4 to flag,
            EncodedStringTableJ.text9 to scene,
        )

        AdSessionState.eventTimes[unitId] = System.currentTimeMillis()
        AdSessionState.sessionParams[unitId] = sessionParams

        // Launched on the shared scope so the caller does not wait for FbActionEvent.
        scope.launch {
            FbActionEvent(scene, flag)
        }
    }

    fun logAdShowFailed(
        unitId: String,
        adType: String,
        adObject: Any?,
        adError: Any?,
    ) {
        val paid = AdManager2.getConfigFlag()
        // Code and message are filled only for a Google AdError. Any other error object, or null,
        // gives empty strings.
        val errCode = if (adError is AdError) adError.code.toString() else ""
        val errMsg: String = if (adError is AdError) adError.message else ""

        logAction(
            AdConstants.adShowFailedTag,
            Pair(EncodedStringTableJ.text4, unitId),
            Pair(EncodedStringTableJ.text3, adType),
            Pair(EncodedStringTableJ.text6, CacheStats.describe(adObject)),
            Pair(EncodedStringTableI.text4, paid),
            Pair(EncodedStringTableI.text1, errCode),
            Pair(EncodedStringTableI.text2, errMsg),
        )
    }

    fun logAdRevenueEvent(
        scene: String,
        unitId: String,
        adType: String,
        valueMicros: Number,
        adNetwork: String,
        adObject: Any?,
        ad: Any?,
    ) {
        val paid = AdManager2.getConfigFlag()
        val formattedValue = CacheStats.formatValue(valueMicros)
        // The label comes from the ad argument, while adObject only decides whether
        // AdRevenueLogger runs.
        val adObjLabel = CacheStats.describe(ad)

        logAction(
            AdConstants.adRevenueTag,
            Pair(EncodedStringTableJ.text4, unitId),
            Pair(EncodedStringTableJ.text3, adType),
            Pair(EncodedStringTableJ.text6, adObjLabel),
            Pair(EncodedStringTableI.text4, paid),
            Pair(EncodedStringTableI.text6, formattedValue),
            Pair(EncodedStringTableI.text7, adNetwork),
            Pair(EncodedStringTableJ.text9, scene),
        )


        scope.launch {
            FbPurchaseEvent(
                adType,
                paid,
                formattedValue,
                valueMicros,
                adNetwork,
                unitId,
            )
        }


        // A null adObject skips only AdRevenueLogger. The action and FbPurchaseEvent above have
        // already been started.
        if (adObject == null) {
            AppPrefs.logTagged("<ta ch>", "is null")
            return
        }

        scope.launch {
            AdRevenueLogger(adObject, adObjLabel)

        }
    }

    fun logAdShown(unitId: String, adType: String, adObject: Any?) {
        val entry = AdManager.adState
        // Same daily reset pattern, before failCount is incremented.
        entry.lastShownTime.let { last ->
            if (last > 0L && !DateUtils.isToday(last)) {
                entry.resetDay()
            }
        }
        entry.lastShownTime = System.currentTimeMillis()
        entry.failCount++
        AppPrefs.saveAdCountData(entry)

        // Opens the show session that logAdClosed checks: the unit key, the start time, adType
        // kept in adUnitId, and activityClassName cleared.
        AdSessionState.sessionKey = unitId
        AdSessionState.sessionStartTime = System.currentTimeMillis()
        AdSessionState.adUnitId = adType
        AdSessionState.activityClassName = ""
        AdSessionState.eventTimes[unitId]

        val paid = AdManager2.getConfigFlag()

        logAction(
            AdConstants.adShownTag,
            Pair(EncodedStringTableJ.text4, unitId),
            Pair(EncodedStringTableJ.text3, adType),
            Pair(EncodedStringTableJ.text6, CacheStats.describe(adObject)),
            Pair(EncodedStringTableI.text4, paid),
        )

        // A Facebook "AdClick" event carrying the paid flag is sent on show. Any failure is only
        // printed.
        scope.launch {
            runCatching {
                val bundle = Bundle().apply {
                    putString(EncodedStringTableI.text4, paid)
                }
                AdManager.eventsLogger?.logEvent(
                    "AdClick",
                    bundle
                )
            }.onFailure { it.printStackTrace() }
        }
    }


    fun logAdClosed(unitId: String, adType: String, adObject: Any?) {
        val describe = CacheStats.describe(adObject)
        val flag = AdManager2.getConfigFlag()

        logAction(
            AdConstants.adClosedTag,
            EncodedStringTableJ.text4 to unitId,
            EncodedStringTableJ.text3 to adType,
            EncodedStringTableJ.text6 to describe,
            EncodedStringTableI.text4 to flag,
        )

        val baseParams = arrayOf(
            EncodedStringTableJ.text3 to adType,
            EncodedStringTableJ.text6 to CacheStats.describe(adObject),
            EncodedStringTableI.text4 to AdManager2.getConfigFlag(),
        )

        // A session-end event is considered only when the close matches the unit last shown and
        // activityClassName is still empty.
        if (AdSessionState.sessionKey == unitId && AdSessionState.activityClassName.isEmpty()) {
            val now = System.currentTimeMillis()
            // Integer division truncates to whole seconds: shown at 1,000 ms and closed at 15,900
            // ms gives "14".
            val duration = ((now - AdSessionState.sessionStartTime) / 1000L).toString()

            // Without impression params stored for this unit, no session-end event is sent.
            val targetBase = AdSessionState.sessionParams[AdSessionState.sessionKey]
            if (targetBase != null) {
                // 合并结果未被使用，上报基于展示时记录的会话参数
                if (targetBase.isEmpty()) {
                    mapOf(*baseParams)
                } else {
                    targetBase + baseParams
                }

                // Sent only when CONFIG is non-null. The stored impression params get duration
                // added, and the text3 key is replaced by the adType that logAdShown saved.
                app.ads2.f0_2.CONFIG?.tagEvent(
                    AdConstants.sessionEndTag,
                    targetBase + (AdParamKeys.duration to duration) +
                        (EncodedStringTableJ.text3 to AdSessionState.adUnitId)
                )
            }
        }

        // The session is always reset, so a second close for the same unit sends no further
        // session-end event.
        AdSessionState.activityClassName = ""
        AdSessionState.sessionKey = ""
    }


    fun logAdError(
        scene: String,
        unitId: String,
        adType: String,
        errorCode: String,
    ) {

        logAction(
            AdConstants.adErrorTag,
            EncodedStringTableJ.text4 to unitId,
            EncodedStringTableJ.text3 to adType,
            EncodedStringTableI.text1 to errorCode,
            EncodedStringTableJ.text9 to scene,
        )
    }

    fun logAdReady(score: Int, unitId: String, adType: String) {
        // Ready logging updates adState through recordShow, like logAdRequest.
        AdManager.adState.recordShow()

        val flag = AdManager2.getConfigFlag()
        val text = score.toString()

        logAction(
            AdConstants.adReadyTag,
            EncodedStringTableJ.text4 to unitId,
            EncodedStringTableJ.text3 to adType,
            EncodedStringTableI.text4 to flag,
            EncodedStringTableI.text8 to text,
        )
    }

    fun logAdLoadError(
        port: Long,
        unitId: String, adType: String,
        errorCode: String,
        type_b: String,
    ) {
        val flag = AdManager2.getConfigFlag()
        logAction(
            AdConstants.adLoadErrorTag,
            EncodedStringTableJ.text4 to unitId,
            EncodedStringTableJ.text3 to adType,
            EncodedStringTableI.text4 to flag,

            EncodedStringTableI.text3 to port.toString(),
            EncodedStringTableI.text1 to errorCode,
            EncodedStringTableI.text2 to type_b,
        )
    }

        /**
         * Reporting to Adjust happens only when the adjust resource string is non-empty. Otherwise
         * the method returns without sending.
         */
        fun reportAdmobRevenue(adValue: AdValue, convertedValue: Any?) {
            try {
                val params = UiUtils.getFormattedString(R.string.adjust)
                if (params.isEmpty()) return

                val rawObj = convertedValue
                // The source name comes from the loaded adapter of the four known Google ad types.
                // It may be null there, and it is "" for any other object.
                val adSourceName = when (rawObj) {
                    is AppOpenAd -> rawObj.responseInfo.loadedAdapterResponseInfo?.adSourceName
                    is NativeAd -> rawObj.responseInfo?.loadedAdapterResponseInfo?.adSourceName
                    is InterstitialAd -> rawObj.responseInfo.loadedAdapterResponseInfo?.adSourceName
                    is AdView -> rawObj.responseInfo?.loadedAdapterResponseInfo?.adSourceName
                    else -> ""
                }

                val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
                // Converts micros to units and keeps the currency code that AdValue reports.
                val revenue = adValue.valueMicros / 1_000_000.0
                adjustAdRevenue.setRevenue(revenue, adValue.currencyCode)
                adjustAdRevenue.setAdRevenueNetwork(adSourceName)
                Adjust.trackAdRevenue(adjustAdRevenue)

                AppPrefs.logTagged("<admob-adRevenue>", adjustAdRevenue.toString())
            } catch (t: Throwable) {
                t.printStackTrace()
                // Any failure is logged as an action with the error message under text9.
                logAction(
                    EncodedStringTableE.text27,
                    EncodedStringTableI.text9 to (t.message ?: "")
                )
            }
        }

    /** An AdMob paid event: reported to Adjust and added to the revenue events. */
    fun logAdRevenue(unitId: String, adType: String, adValue: AdValue, adObject: Any? = null) {
        // Adjust is reported first, then the Firebase event and running total in logAdmobRevenue.
        reportAdmobRevenue(adValue, adObject)
        logAdmobRevenue(adType, adValue)
    }

    fun reportToponRevenue(info: ATAdInfo?) {
        // A null info is ignored.
        if (info == null) return

        runCatching {
            val params = UiUtils.getFormattedString(R.string.adjust)
            // runCatching is inline, so this return leaves reportToponRevenue itself when the
            // adjust resource string is empty.
            if (params.isEmpty()) return

            val adjustAdRevenue = AdjustAdRevenue("topon_sdk")
            adjustAdRevenue.setRevenue(info.publisherRevenue, info.currency)
            adjustAdRevenue.setAdRevenueNetwork(info.networkFirmId.toString())
            // The ad source id and the placement id fill Adjust's unit and placement fields.
            adjustAdRevenue.setAdRevenueUnit(info.adsourceId)
            adjustAdRevenue.setAdRevenuePlacement(info.topOnPlacementId)

            Adjust.trackAdRevenue(adjustAdRevenue)
            AppPrefs.logTagged("<topon-adRevenue>", adjustAdRevenue.toString())
        }.onFailure {

            it.printStackTrace()
            // Failures are logged as actions under the same tag that reportAdmobRevenue uses.
            logAction(
                EncodedStringTableE.text27,
                EncodedStringTableI.text9 to (it.message ?: "")
            )
        }
    }


    fun logSimpleAction(actionId: String) {
        // The action id is always simpleActionTag. The caller's actionId travels as a parameter
        // under text9.
        logAction(
            actionId = AdConstants.simpleActionTag,
            Pair(EncodedStringTableJ.text9, actionId)
        )
    }

}
