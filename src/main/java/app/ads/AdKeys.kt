/*
 * Holds twelve string keys, each computed once, when the object is first used, by passing a
 * literal and the argument 1 to UiUtils.extractCharsAtInterval.
 */
package app.ads

import actionlog.UiUtils

/**
 * The values are read as plain strings. All twelve are computed together on the first access to
 * any of them, so a failure in one initializer fails the whole object.
 */
object AdKeys {
    val KEYA: String = UiUtils.extractCharsAtInterval(1, "gmkozc")
    val KEYB: String = UiUtils.extractCharsAtInterval(1, "EeBlrgyndalp")
    val KEYC: String = UiUtils.extractCharsAtInterval(1, "VnOiNvGoblGpIpha")
    val KEYD: String = UiUtils.extractCharsAtInterval(1, "rtxejgYrMahtVyym")
    val KEYE: String = UiUtils.extractCharsAtInterval(1, "chartboost")
    val KEYF: String = UiUtils.extractCharsAtInterval(1, "yrzeFbnyIf")
    val KEYG: String = UiUtils.extractCharsAtInterval(1, "kytoajxptaXt")
    val KEYH: String = UiUtils.extractCharsAtInterval(1, "cyktkivnYu")
    val KEYI: String = UiUtils.extractCharsAtInterval(1, "eiubaodminmi")
    val KEYJ: String = UiUtils.extractCharsAtInterval(1,
        "WercRrruQocsinfoDr.i"
    )
    val KEYK: String = UiUtils.extractCharsAtInterval(1, "BlnaOrXgPeltindiEm")
    val KEYL: String = UiUtils.extractCharsAtInterval(1, "beul.gannupv")
}
