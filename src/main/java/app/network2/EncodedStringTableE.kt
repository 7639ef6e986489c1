/*
 * Keeps thirty strings, each built when the object is first used by passing the number 1 and a
 * fixed twelve-character code to UiUtils.extractMappedChars. It also keeps one plain constant. The
 * values are read as properties, so the decoding is paid for once, on first access to the object.
 * Every later read returns the stored string.
 */
package app.network2

import actionlog.UiUtils

/**
 * Encoded string constants, decoded when the object is initialized.
 */
object EncodedStringTableE {
    /**
     * Every entry passes the same first argument, 1, and a code exactly twelve characters long. A
     * new entry keeps that form to match how every existing entry is built.
     */
    val text1: String = UiUtils.extractMappedChars(1, "abYaVaDbcakb")
    val text2: String = UiUtils.extractMappedChars(1, "OcKaJaxbIaHb")
    val text3: String = UiUtils.extractMappedChars(1, "gdyaSa.bwaeb")
    val text4: String = UiUtils.extractMappedChars(1, "KebaTaSbhaQb")
    val text5: String = UiUtils.extractMappedChars(1, "gfhahaxbkaNb")
    val text6: String = UiUtils.extractMappedChars(1, "OgtayaKbbagb")
    val text7: String = UiUtils.extractMappedChars(1, "EhvaIamb/adb")
    val text8: String = UiUtils.extractMappedChars(1, "Iifamaeb.agb")
    val text9: String = UiUtils.extractMappedChars(1, "kjkaIaXbxaAb")
    val text10: String = UiUtils.extractMappedChars(1, "DanbPaqb.a/b")
    val text11: String = UiUtils.extractMappedChars(1, "zbYbXaLbZaKb")
    val text12: String = UiUtils.extractMappedChars(1, "GctblaDbgaCb")
    val text13: String = UiUtils.extractMappedChars(1, "gbkaxcqbIaob")
    val text14: String = UiUtils.extractMappedChars(1, "Fc.a.cPbLaYb")
    val text15: String = UiUtils.extractMappedChars(1, "YdqaJcCbZaJb")
    val text16: String = UiUtils.extractMappedChars(1, "DebaMcEbSanb")
    val text17: String = UiUtils.extractMappedChars(1, "LfiawcNbxaHb")
    val text18: String = UiUtils.extractMappedChars(1, "og/aRckbPadb")
    val text19: String = UiUtils.extractMappedChars(1, "YhgavcmbSaMb")
    val text20: String = UiUtils.extractMappedChars(1, "gbXanhRbba/b")
    val text21: String = UiUtils.extractMappedChars(1, "gcUaBhdbcagb")
    val text22: String = UiUtils.extractMappedChars(1, "vdGaehvbbatb")
    val text23: String = UiUtils.extractMappedChars(1, "heZaohqbPaYb")
    val text24: String = UiUtils.extractMappedChars(1, "XfTawhtbiaib")
    val text25: String = UiUtils.extractMappedChars(1, "WgyaqhMbiaNb")
    val text26: String = UiUtils.extractMappedChars(1, "yhKaVhObFaib")
    val text27: String = UiUtils.extractMappedChars(1, "YiPaAhzblafb")
    val text28: String = UiUtils.extractMappedChars(1, "bjLaLhZbcatb")
    val text29: String = UiUtils.extractMappedChars(1, "ybfcefUajaib")
    /**
     * The decoded values stay fixed for the life of the process. If extractMappedChars throws for
     * any code, initialization of the whole object fails, and after that none of its entries can
     * be read.
     */
    val text30: String = UiUtils.extractMappedChars(1, "IchccfCaraRb")

    // Names callers read that the table lacks: plain constants of their own.
    const val antiOpen = "anti_open"
}
