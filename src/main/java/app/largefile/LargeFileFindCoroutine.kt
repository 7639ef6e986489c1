package app.largefile

import android.content.Context
import android.os.Environment
import actionlog.UiUtils
import entity.FileItem
import java.io.File

/**
 * Scans external storage for large files and publishes the result to the view model. It builds
 * lists of directories and files to skip and one more path string. It passes them, with the
 * storage root and a FileCollector over a local results list, to LargeFileVm.scanLargeFiles.
 * Afterwards it copies the results into unusedItems and posts the same list on listLiveData. This
 * function does no dispatcher switching itself; the caller picks the thread.
 */
suspend fun findLargeFiles(context: Context, model: LargeFileVm) {
    // Each entry comes from extractCharsAtInterval with interval 5, and the list is passed to
    // scanLargeFiles next to skippedFiles.
    val skippedDirs = listOf(
        UiUtils.extractCharsAtInterval(5, "uLAaydHkcHSimWclnoplJiHrXLvrJdhCxpRnWaIEnA"),
        UiUtils.extractCharsAtInterval(5, "yOtTmsugxxueRAZATnZFTnvofWZF.tFkCsRgikCZcnXrTrniLlpXHR"),
        UiUtils.extractCharsAtInterval(5, "YkhNtsDUmHNm/FNDorufsEEamaxQclbltjnA"),
        UiUtils.extractCharsAtInterval(5, "BkIWms/YWZTnZDbZPoTKjAWitV.dptBMtAOahhRtNcOhyFyiUPIKlfRjnfBitwjUbthUINwooTannN"),
        UiUtils.extractCharsAtInterval(5, "wLGuSszPEUntUuXnrshfPZ/aXHFMycQFkusdbGTdhoaiNjtP"),
        UiUtils.extractCharsAtInterval(5, "tEXDzsJWe.YtPkNcPnFOibme.kqFcmCOzFpujrzfYcwxhPfoOkarKD"),
        UiUtils.extractCharsAtInterval(5, "IdkLYsA.cNEklGOP.oBiNfaoETnDLbCwADNoiTcYtiKHF/ddDATbduzjAznA"),
        UiUtils.extractCharsAtInterval(5, "kaMScsmcIeUtRAKtSnSFaQbejcnIsmUCIoZuiBIQHcWrnZBojyHjXD"),
        UiUtils.extractCharsAtInterval(5, "VZQjftMDO.YsOwMJtiGbknOLQardWyaGtBUzejCNTamtEaZL"),
        UiUtils.extractCharsAtInterval(
            5,
            "AFX.fsCuTD/lSseScihvFVKa/fYyQnnDdnkbpIznnmCjoFBuTdnpWhErTfJtcGU/S."
        ),
        UiUtils.extractCharsAtInterval(
            5,
            "NiDwJeYQUishIjKjIcNvCpMaAP/XTcMUhsW/ZrDrYsjGmnheoBDPxrofOqCuEKZKjtBfPXHcUtCUdiLAxZMP"
        ),
        UiUtils.extractCharsAtInterval(
            5,
            "k/ufysIxKpmlkYhoZidjGKzaeVCnrnWUIQmbnYIaCmUZfAeuUfAOChzFbwXtzNinq.hgcOe/kkVPDsWmAvWeXtrPTrJUQefuJHKcstLPNBHcAA/TtiNpeXjP"
        ),
        UiUtils.extractCharsAtInterval(
            5,
            "IUuaFsWuOSrlEhj.Ji.WIBkadwfPfnnvUUJbUkqTsmGhFFuuZiCHshoZPGLtIiHYU.qe.vV/vaE/jc/IiysijJSihsleELwuOOVZVM"
        ),
        UiUtils.extractCharsAtInterval(
            5,
            "vrPcTsTZRiVlcHceqiTyvucaMyJsxnOkkaqbwFqZMmaihiNuGhLBlhfKUbotUHPxu.xkakq/wIqYlsdqaxBeMxTuTi.vHbRvPIsiSooxVuDM"
        )
    )
    val skippedFiles = listOf<String>(
        UiUtils.extractCharsAtInterval(5, "rfzsfdEz/ZxabaNZqo.tDDTlSmnyVniWHmzwqsXAioWxpykd"),
        UiUtils.extractCharsAtInterval(5, "HULIfeUMsr/hyEJWecHmZIUaJVXUIc"),
        UiUtils.extractCharsAtInterval(5, "kKCBmsKIi.ZlAfsKBioGUftaSJXjEnclWACbiSFYgmRg.pIuJXPxJhIsFGatJcZAh.")
    )

    // Handed to FileCollector together with the model, then read once scanLargeFiles returns.
    val results = mutableListOf<FileItem>()
    // The scan starts at the external storage root; the string argument comes from the same
    // interval-5 extraction as the skip lists.
    model.scanLargeFiles(
        context.applicationContext,
        UiUtils.extractCharsAtInterval(
            5,
            "esceM/qzaYo0MvsZz/QhZdLdJbDApeP.atNtnghIVaog.gLlLXpiOuTXQCumLnOcTepqDIu/eWr.ReXnz.HggJasJaghJBUrEXgnkohXOK.tIhLBusaVwZD/"
        ),
        skippedDirs,
        skippedFiles,
        File(Environment.getExternalStorageDirectory().path),
        FileCollector(results, model)
    )
    // Cleared first so a rescan replaces unusedItems instead of appending; unusedItems is a
    // separate list from the one posted.
    model.unusedItems.clear()
    model.unusedItems.addAll(results)
    // postValue because this runs off the main thread; listLiveData receives the results list
    // itself, once unusedItems holds it.
    model.listLiveData.postValue(results)
}

/**
 * The block the large-file ScanFragment runs on Dispatchers.IO.
 */
class LargeFileFindCoroutine(private val context: Context, private val model: LargeFileVm) {
    suspend operator fun invoke() {
        // Forwards both fields, so callers run the scan by writing LargeFileFindCoroutine(ctx,
        // model)() inside a coroutine.
        findLargeFiles(context, model)
    }
}
