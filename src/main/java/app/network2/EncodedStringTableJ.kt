/*
 * Holds fifteen strings decoded by UiUtils.extractCharsAtInterval with a step of 1 when the object
 * is first used. It also holds plain compile-time constants, such as URI, whose value is scene,
 * and the key names below.
 */
package app.network2

import actionlog.UiUtils

/**
 * Encoded string constants, decoded when the object is initialized.
 */
object EncodedStringTableJ {
    /**
     * Decoding happens in declaration order during initialization. If any call fails, every
     * non-const property of the object becomes unreadable afterwards.
     */
    val text1: String = UiUtils.extractCharsAtInterval(1, "sdziS_htJnrenvPe")
    val text2: String = UiUtils.extractCharsAtInterval(1, "JeRm.ibtj_tthnyeDvJe")
    val text3: String = UiUtils.extractCharsAtInterval(1, "DebpUyatg_LdDa")
    val text4: String = UiUtils.extractCharsAtInterval(1, "XdFi/_ytjiznwu")
    val text5: String = UiUtils.extractCharsAtInterval(1, "xmurnojfttPaVlxp")
    val text6: String = UiUtils.extractCharsAtInterval(1, "vmirUolfetNamlJpO_sdaa")
    val text7: String = UiUtils.extractCharsAtInterval(1, "KryenrnrQeJfIedr")
    val text8: String = UiUtils.extractCharsAtInterval(1, "ds/mGaErGamp")
    val text9: String = UiUtils.extractCharsAtInterval(1, "DecneeHcEs")
    val text10: String = UiUtils.extractCharsAtInterval(1, "mhGcbuLovt")
    val text11: String = UiUtils.extractCharsAtInterval(1, "GeipOymTyderhaYCGwBokhqs")
    val text12: String = UiUtils.extractCharsAtInterval(1, "sexpZylTZryeUgQgQilr/T")
    val text13: String = UiUtils.extractCharsAtInterval(1, "lehpLyKt")
    val text14: String = UiUtils.extractCharsAtInterval(1, "vbhoLmvdSa")
    val text15: String = UiUtils.extractCharsAtInterval(1, "JnCojpIoRt")

    /** The scene key of the trigger-check event AdManager2.shouldBlockTrigger logs. */
    const val URI: String = "scene"

    // Names callers read that the table lacks: plain constants of their own.
    const val actionIdKey = "action_id"
    /**
     * These const vals are inlined where they are used, so reading them neither decodes nor
     * initializes the table. Changing a value takes effect in a caller only after that caller is
     * recompiled.
     */
    const val fromKey = "from"
    const val keySource = "source"
    const val msg = "msg"
    const val pageKey = "page"
    const val styleParamKey = "style"
    const val typeParam = "type"
}
