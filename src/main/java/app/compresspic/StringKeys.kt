package app.compresspic

import actionlog.UiUtils

object StringKeys {
    /**
     * All values are computed once, the first time StringKeys is accessed.
     */
    val key1 = UiUtils.extractMappedChars(1, "cfbbhfpaqabb")
    val key2 = UiUtils.extractMappedChars(1, "kblaSaccfaob")
    val key3 = UiUtils.extractMappedChars(1, "kcXaSawcxalb")
    val key4 = UiUtils.extractMappedChars(1, "ZdUakawcjaSb")
    val key5 = UiUtils.extractMappedChars(1, "DejafaAcYapb")
    val key6 = UiUtils.extractMappedChars(1, "CfbaQaKcga.b")

    // Events the start and preview screens log.
    val startEvent = "comp_pic_start_show"
    val previewEvent = "comp_pic_preview_show"
}
