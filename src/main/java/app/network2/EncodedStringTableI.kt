/*
 * Holds strings decoded at initialization by UiUtils.extractCharsAtInterval, two literal digit
 * strings, and two plain constants. An init block placed among the properties runs two more
 * decodes and drops their results. Those two decodes still take time and can still make
 * initialization fail.
 */
package app.network2

import actionlog.UiUtils

/**
 * Encoded string constants, decoded when the object is initialized.
 */
object EncodedStringTableI {

    val text1: String = UiUtils.extractCharsAtInterval(1, "Iekdnovcl_nrRoIrtrye")

    val text2: String = UiUtils.extractCharsAtInterval(1, "fgasdmb_irloorgrRe")

    val text3: String = UiUtils.extractCharsAtInterval(1, "X1ye.m.iIt")

    val text4: String = UiUtils.extractCharsAtInterval(1, "M1lehpLyKt")

    val text5: String = UiUtils.extractCharsAtInterval(1, "G2yepp/yxt")

    val text6: String = UiUtils.extractCharsAtInterval(1, "k3setpwynt")

    val text7: String = UiUtils.extractCharsAtInterval(1, "i4qerpCyct")

    val text8: String = UiUtils.extractCharsAtInterval(1, "ErmebbwmVurny_AyzrGtRear")

    val text9: String = UiUtils.extractCharsAtInterval(1, "hggsPm")

    val text10: String = UiUtils.extractCharsAtInterval(1, "NtWsLukjQdia")

    val text11: String = UiUtils.extractCharsAtInterval(1, "BDvSSU")

    // Decoded during initialization; the results are not kept.
    init {
        // Property initializers and this block run top to bottom, so these calls happen after
        // text11 and before text14. Moving the block changes only when they run.
        UiUtils.extractCharsAtInterval(1, "mYKCxNXEKRGRAUpC")
        UiUtils.extractCharsAtInterval(1, "uEXCjRAUrOoS")
    }

    val text14: String = UiUtils.extractCharsAtInterval(1, "HtmcMuVdYogrlp")

    val text15: String = UiUtils.extractCharsAtInterval(1, "Qe.uvnpenvpebRW_GnMotihsasuekropPmVIq_odCA")

    val text16: String = UiUtils.extractCharsAtInterval(1, "j1N0q0X_LeouunXeRvce/RT_PsNdgAc_hllaQtuoiT")

    val text17: String = UiUtils.extractCharsAtInterval(1, "peBpbykTMnuoQiksPimcjearAp")

    val text18: String = UiUtils.extractCharsAtInterval(1, "INHWTOgNGKONTU")

    val text19: String = UiUtils.extractCharsAtInterval(1, "eDvEzTOAdMPIZTNSSE")

    val text20: String = UiUtils.extractCharsAtInterval(1, "JDsEwDAIVVQOdRfPi_DRpEVHnShICLBB/UWP")

    val text21: String = UiUtils.extractCharsAtInterval(1, "MEaSfINCzEiRKP")

    val text22: String = UiUtils.extractCharsAtInterval(1, "tdsimlEaPvMnGI")

    /**
     * text23 and text24 are plain literals, so no decoding is done for them. Reading either one
     * still initializes the object and runs every decode.
     */
    val text23: String = "1"

    val text24: String = "2"

    // Names callers read that the table lacks: plain constants of their own.
    const val text12 = "ad_content"
    /**
     * text12 and text13 are const vals and fill the gap in the numbering of the decoded entries.
     * They are inlined where they are used and can be read without initializing the object.
     */
    const val text13 = "ad_revenue"
}
