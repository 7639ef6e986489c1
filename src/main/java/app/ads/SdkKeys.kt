/*
 * Holds four keys computed from literals with UiUtils.extractCharsAtInterval. Initializers and
 * init blocks run in source order, so the two unstored calls run after KEYC and after KEYD.
 */
package app.ads

import actionlog.UiUtils

object SdkKeys {
    val KEYA: String = UiUtils.extractCharsAtInterval(1, "yrIepnFnaabb")
    val KEYB: String = UiUtils.extractCharsAtInterval(1, "UlAaYiItQiwtfsNreeLtWnDi")
    val KEYC: String = UiUtils.extractCharsAtInterval(1, "uesveiTtXaNn")

    init {
        // Decoded but not stored
        UiUtils.extractCharsAtInterval(1, "bhMsNaclypQs")
    }

    val KEYD: String = UiUtils.extractCharsAtInterval(1, "DdzeEdfr/aSwDexr")

    init {
        // Decoded but not stored
        UiUtils.extractCharsAtInterval(1, "edgapedvpiWtAavn")
    }
}
