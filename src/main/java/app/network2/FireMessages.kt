/*
 * Brings together three kinds of data: strings decoded at initialization by
 * UiUtils.extractCharsAtInterval and UiUtils.extractMappedChars, lists of string resource ids
 * grouped by feature, and plain key constants. pickRandomId takes one of those lists and returns
 * one id chosen at random, or -1 for an empty list. The lists are mutable ArrayLists held by a
 * singleton, so a change made to one is seen by every later pick from it.
 */
package app.network2

import actionlog.UiUtils
import com.clit.mana.R

/**
 * Decoded string constants and lists of fire-message string resources.
 */
object FireMessages {
    val text1: String = UiUtils.extractCharsAtInterval(1, "wnTekkAoUt")
    val text2: String = UiUtils.extractCharsAtInterval(1, "FeWmMiPt")
    val text3: String = UiUtils.extractCharsAtInterval(1, "TtpneeNtdnri")
    val text4: String = UiUtils.extractCharsAtInterval(1, "PdmiEs")

    val text5: String = UiUtils.extractCharsAtInterval(1, "ndmIfekgyaVsqsGemm")
    val text6: String = UiUtils.extractCharsAtInterval(1, "zeamDiaTYyifziqtZoyNWtfsTaml")
    val text7: String = UiUtils.extractCharsAtInterval(1, "IexzviISQixbKaNb")
    val text8: String = UiUtils.extractCharsAtInterval(1, "unvorsQafeIr")
    val text9: String = UiUtils.extractCharsAtInterval(1, "UyceRkXeqmrouh")
    val text10: String = UiUtils.extractCharsAtInterval(1, "NsyphpAaItTnoeLcDeTr")
    val text11: String = UiUtils.extractCharsAtInterval(1, "znceskKoztM_lgBevr")
    val text12: String = UiUtils.extractCharsAtInterval(1, "PeamyiOtv_FgMeFr")

    /**
     * pickRandomId can only return one of the six ids listed here; resources missing from the list
     * are never chosen from it.
     */
    val messageIds1: ArrayList<Int> = arrayListOf(
        R.string.babi_fire_msg_desc1,
        R.string.babi_fire_msg_desc2,
        R.string.babi_fire_msg_desc3,
        R.string.babi_fire_msg_desc4,
        R.string.babi_fire_msg_desc5,
        R.string.babi_fire_msg_desc9
    )

    val messageIds2: ArrayList<Int> = arrayListOf(R.string.large_file_fire_msg_desc1, R.string.large_file_fire_msg_desc2, R.string.large_file_fire_msg_desc3)

    val messageIds3: ArrayList<Int> = arrayListOf(R.string.app_mgr_fire_msg_desc1, R.string.app_mgr_fire_msg_desc2, R.string.app_mgr_fire_msg_desc3, R.string.app_mgr_fire_msg_desc4, R.string.app_mgr_fire_msg_desc5)

    /**
     * These single-element lists always give back their one id from pickRandomId, without any copy
     * or shuffle.
     */
    val messageIds4: ArrayList<Int> = arrayListOf(R.string.image_mgr_fire_msg_desc1)
    val messageIds5: ArrayList<Int> = arrayListOf(R.string.video_mgr_fire_msg_desc1)
    val messageIds6: ArrayList<Int> = arrayListOf(R.string.audio_mgr_fire_msg_desc1)

    /**
     * With seven ids here, a call to pickRandomId copies and shuffles all seven before taking the
     * first.
     */
    val messageIds7: ArrayList<Int> = arrayListOf(R.string.anti_fire_msg_desc2, R.string.anti_fire_msg_desc3, R.string.anti_fire_msg_desc4, R.string.anti_fire_msg_desc5, R.string.anti_fire_msg_desc6, R.string.anti_fire_msg_desc7, R.string.anti_fire_msg_desc8)

    val messageIds8: ArrayList<Int> = arrayListOf(R.string.comp_pic_fire_msg_desc1, R.string.comp_pic_fire_msg_desc2)
    val messageIds9: ArrayList<Int> = arrayListOf(R.string.struct_desc_noti_clean)

    val text13: String = UiUtils.extractMappedChars(1, "LbramcnahaOb")
    val text14: String = UiUtils.extractMappedChars(1, "PcuagcIayaub")
    val text15: String = UiUtils.extractMappedChars(1, "PdLaLcjasaYb")
    val text16: String = UiUtils.extractMappedChars(1, "GesaYcdaBaGb")
    val text17: String = UiUtils.extractMappedChars(1, "zfJabcwaBaDb")
    val text18: String = UiUtils.extractMappedChars(1, "GgLacctaQaBb")
    val text19: String = UiUtils.extractMappedChars(1, "lhVascXasakb")
    val text20: String = UiUtils.extractMappedChars(1, "diRatcbaNaNb")
    val text21: String = UiUtils.extractMappedChars(1, "qjTakcPayaqb")
    val text22: String = UiUtils.extractMappedChars(1, "DaBbJccadaQb")
    val text23: String = UiUtils.extractMappedChars(1, "oeTbPcAaGaGb")
    val text24: String = UiUtils.extractMappedChars(1, "djnbKcKaUagb")
    val text25: String = UiUtils.extractMappedChars(1, "faHcOcFalabb")
    val text26: String = UiUtils.extractMappedChars(1, "abacKcyataMb")

    // Decoded during initialization; the results are not kept.
    init {
        // Like the other decodes, these run in declaration order, after text26 and before text29,
        // and their results are discarded.
        UiUtils.extractMappedChars(1, "nchcscpaoaOb")
        UiUtils.extractMappedChars(1, "hdbcTceaOawb")
    }

    val text29: String = UiUtils.extractMappedChars(1, "MevchcTaHalb")
    val text30: String = UiUtils.extractMappedChars(1, "rfZcgcAaEagb")
    val text31: String = UiUtils.extractMappedChars(1, "oahb/ecapahb")

    /** Returns a random id from the list, or -1 when the list is empty. */
    fun pickRandomId(messageIds: ArrayList<Int>): Int {
        // -1 is the sentinel for an empty list. A caller must check for it before passing the
        // result to a resource lookup such as getString, which throws Resources.NotFoundException
        // for an id that does not exist.
        if (messageIds.isEmpty()) return -1
        // A single id is returned directly, without copying or shuffling.
        if (messageIds.size == 1) return messageIds[0]
        // The list is copied before shuffling so the caller's list keeps its order.
        // Collections.shuffle gives every order the same chance, so with three ids each one lands
        // at index 0 about one time in three.
        val sdt = messageIds.toMutableList()
        java.util.Collections.shuffle(sdt)
        return sdt[0]
    }

    // Names callers read that the table lacks: plain constants of their own.
    const val CONSENT_RESULT = "consent_result"
    /**
     * These constants are inlined at their use sites and do not trigger the decoding in this
     * object. Each lowercase alias further down holds the same value as its uppercase constant.
     */
    const val FIRE_MSG_CLICK = "fire_msg_click"
    const val NT_CLICK = "nt_click"
    const val SCHED_NT_CLICK = "sched_nt_click"
    const val STYLE_NT_CLICK = "style_nt_click"
    const val notificationRequest = "notification_request"
    const val residentNotifyOff = "resident_notify_off"
    const val usr_add_fg_n_start = "usr_add_fg_n_start"
    const val usr_add_fg_n_start_notify = "usr_add_fg_n_start_notify"
    const val usr_add_fg_n_start_notify_done = "usr_add_fg_n_start_notify_done"
    const val TOKEN_KEY = "token"
    const val TIMESTAMP_KEY = "timestamp"
    const val START_KEY = "start_millis"
    const val END_KEY = "end_millis"
    /**
     * Each alias is defined from its uppercase constant, so the two names are interchangeable, and
     * editing the uppercase value changes both.
     */
    const val tokenKey = TOKEN_KEY
    const val timestampKey = TIMESTAMP_KEY
    const val startMillisKey = START_KEY
    const val endMillisKey = END_KEY
}
