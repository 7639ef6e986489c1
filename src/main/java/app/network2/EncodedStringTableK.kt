/*
 * Holds strings decoded once at initialization through UiUtils.extractCharsAtInterval with a step
 * of 1, plus text19, a plain literal "1.0".
 */
package app.network2

import actionlog.UiUtils

/**
 * Encoded string constants, decoded when the object is initialized.
 */
object EncodedStringTableK {
    /**
     * Each entry is decoded in declaration order the first time any non-const property of the
     * object is read.
     */
    val text1: String = UiUtils.extractCharsAtInterval(1, "rsKtwr")
    val text2: String = UiUtils.extractCharsAtInterval(1, "bnqgviHs")
    val text3: String = UiUtils.extractCharsAtInterval(1, "lawtuaOd")
    val text4: String = UiUtils.extractCharsAtInterval(1, "jdeiy_Tptpra")
    val text5: String = UiUtils.extractCharsAtInterval(1, "eefmnaKno_jgYkxpK_WpEpDa")
    val text6: String = UiUtils.extractCharsAtInterval(1, "geAdJoCcn_SrVeavG_wpFpQa")
    val text7: String = UiUtils.extractCharsAtInterval(1, "xermBaYnY_Krzetvf_BpzpYa")
    val text8: String = UiUtils.extractCharsAtInterval(1, "wtupCyRrucCnie")
    val text9: String = UiUtils.extractCharsAtInterval(1, "FyAehk")
    val text10: String = UiUtils.extractCharsAtInterval(1, "VdGii_CduiXonrodfnRa")
    val text11: String = UiUtils.extractCharsAtInterval(1, "nlleFdToBm")
    val text12: String = UiUtils.extractCharsAtInterval(1, "AdmnJaFrBb")
    val text13: String = UiUtils.extractCharsAtInterval(1, "kyBtaiKsvnYerd")
    val text14: String = UiUtils.extractCharsAtInterval(1, "seitcamtnsx_ukCr/oGwFtTeCn")
    val text15: String = UiUtils.extractCharsAtInterval(1, "ndxiZaDg")
    val text16: String = UiUtils.extractCharsAtInterval(1, "QeJmpaAnf_rrbemvk_Uslo")
    val text17: String = UiUtils.extractCharsAtInterval(1, "LerdvoGcY_DraeYvA_CsDo")
    val text18: String = UiUtils.extractCharsAtInterval(1, "/n.oxiHtNurlyoCsyepr")

    /**
     * text20 is declared before text19, so it is decoded first; the numbering of the names does
     * not follow initialization order.
     */
    val text20: String = UiUtils.extractCharsAtInterval(1, "vnnvzp")

    /**
     * text19 is an ordinary val rather than a const val. Reading it needs no decoding of its own,
     * but it still initializes the object and runs every decode above.
     */
    val text19: String = "1.0"

}
