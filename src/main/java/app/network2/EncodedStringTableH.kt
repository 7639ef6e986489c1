/*
 * Holds thirty-two strings decoded at object initialization by UiUtils.extractCharsAtInterval with
 * a step argument of 1, plus three plain key constants. The codes vary in length, so the decoded
 * values vary too. All are computed once when the object is first touched and are then read as
 * ordinary properties.
 */
package app.network2

import actionlog.UiUtils

/**
 * Encoded string constants, decoded when the object is initialized.
 */
object EncodedStringTableH {
    /**
     * The decodes run one at a time in declaration order during initialization. If an earlier
     * entry's initializer read a later entry, it would see null, because that entry has not been
     * assigned yet.
     */
    val text1: String = UiUtils.extractCharsAtInterval(1, "meXdBowc")
    val text2: String = UiUtils.extractCharsAtInterval(1, "gesgbaZsGsteAm")
    val text3: String = UiUtils.extractCharsAtInterval(1, "yeamGiGtz_.raepvcrze.s")
    val text4: String = UiUtils.extractCharsAtInterval(1, "leQn.oLzVebmpict")
    val text5: String = UiUtils.extractCharsAtInterval(1, "qaDtRasd")
    val text6: String = UiUtils.extractCharsAtInterval(1, "xtHiBdduEAJsli")
    val text7: String = UiUtils.extractCharsAtInterval(1, "gymrRtUnquYonc")
    val text8: String = UiUtils.extractCharsAtInterval(1, "zespJyDTjroeOsmu")
    val text9: String = UiUtils.extractCharsAtInterval(1, "veVpMyftm_xdmaI_KhIsgaIlCpBs")
    val text10: String = UiUtils.extractCharsAtInterval(1, "NswdGid_DdTa")
    val text11: String = UiUtils.extractCharsAtInterval(1, "MewvgiLtfavN")
    val text12: String = UiUtils.extractCharsAtInterval(1, "ShiskapllpvS")
    val text13: String = UiUtils.extractCharsAtInterval(1, "MtknMIv_ThfsBaplhpaS")
    val text14: String = UiUtils.extractCharsAtInterval(1, "WtznSI")
    val text15: String = UiUtils.extractCharsAtInterval(1, "mrWernpncahB")
    val text16: String = UiUtils.extractCharsAtInterval(1, "WqJeSrefx_GdYaA_XwUoqhAsK_bkkcpiilWcc_SekgoaPpv_UtrlPuKsbe/r")
    val text17: String = UiUtils.extractCharsAtInterval(1, "TqpeIrpfb_zdRaU_rw/olhpsA_wncaNcEsW_XeCgnaKpv_mcKnzupf")
    val text18: String = UiUtils.extractCharsAtInterval(1, "Bt.rMoMsA_EcInmuKf")
    val text19: String = UiUtils.extractCharsAtInterval(1, "TePmciCtp_RlrlPoFp")
    val text20: String = UiUtils.extractCharsAtInterval(1, "YsFlcaLvsrOectenriA_fyOfaiutBoLn/_ArSeVgYgFiMrRte_jlTlSoNp")
    val text21: String = UiUtils.extractCharsAtInterval(1, "DsQlaadvFrAeRtCnjiA_CyefyijtrownY_SrAeZg.gnisrutG_/tesFaAcxdAaboorcb")
    val text22: String = UiUtils.extractCharsAtInterval(1, "tgXiYfunmoCcG_QyofiiptGoBnJ_YrOePgsgeixrftY_JtRsjaBcLdeaeoQrVb")
    val text23: String = UiUtils.extractCharsAtInterval(1, "NqleprIfK_Ttbnlib_DplpUaN_Vkcckohl")
    val text24: String = UiUtils.extractCharsAtInterval(1, "GqXePrYfg_vtKnViK_RpvpHat_dkrcTohlYnhu")
    val text25: String = UiUtils.extractCharsAtInterval(1, "Qs.lMavvbrSeLt/nri")
    val text26: String = UiUtils.extractCharsAtInterval(1, "utIismPillM_MreeKpdpUu")
    val text27: String = UiUtils.extractCharsAtInterval(1, "RdHi")
    val text28: String = UiUtils.extractCharsAtInterval(1, "dedvRiktsaFNu_IdArbiNhyt")
    val text29: String = UiUtils.extractCharsAtInterval(1, "bhlsdaglOpaS/_QdCrIiRhzt")
    val text30: String = UiUtils.extractCharsAtInterval(1, "htsnmIX_qhOswanlLpSSq_.dXrfiehQt")
    val text31: String = UiUtils.extractCharsAtInterval(1, "FtPnTIU_cdtrliMhZt")
    /**
     * If any call in this table throws, initialization of the object fails as a whole, and every
     * later access to any of its non-const properties fails too.
     */
    val text32: String = UiUtils.extractCharsAtInterval(1, "qrLeQnCnDaKBb_td/rjiohst")

    // Names callers read that the table lacks: plain constants of their own.
    const val interKey = "inter"
    /**
     * These const vals are compile-time constants inlined at each use site. Reading them does not
     * initialize the object, so it does not run any of the decodes above.
     */
    const val limitKey = "limit"
    const val indexKey = "index"
}
