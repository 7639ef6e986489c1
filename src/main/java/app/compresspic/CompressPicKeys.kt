package app.compresspic

object CompressPicKeys {
    // Event the picture list logs when it is shown.
    const val pageShowEvent = "comp_pic_list_show"
}
