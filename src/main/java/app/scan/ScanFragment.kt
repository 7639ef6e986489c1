package app.scan

import app.notify.ScheduleNotifier
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import actionlog.ActionLog
import actionlog.NavigationUtils
import actionlog.UiUtils
import app.ads.AdManager
import app.callback.PermissionDispatcher
import app.clean.ActivityStyles
import app.network2.EncodedStringTableJ
import app.network2.EventNames
import app.three.AnimationFragment
import com.airbnb.lottie.LottieAnimationView
import com.clit.mana.R
import entity.FileItem
import callback.Callback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * Scan screen. The storage walk runs on the view model's scope on the IO dispatcher, while results
 * reach the views through LiveData observers bound to the view lifecycle.
 */
class ScanFragment : AnimationFragment(R.layout.fragment_scan) {
    lateinit var animation: LottieAnimationView
    lateinit var order: TextView
    lateinit var junkPath: TextView
    lateinit var total: TextView
    lateinit var total_end: TextView
    private lateinit var bannerContainer: FrameLayout
    var scanFinished = false
    lateinit var model: JunkViewModel
    var startTime: Long = 0
    var onFinish: Callback<Unit>? = null

    /**
     * Running sum of the sizes of files reported so far. It only grows in this fragment.
     */
    private var junkTotal: Long = 0

    companion object {
        const val INIT_COUNT = 0
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model = ViewModelProvider(this).get(JunkViewModel::class.java)
        animation = view.findViewById(R.id.animation)
        order = view.findViewById(R.id.order)
        junkPath = view.findViewById(R.id.junkPath)
        total = view.findViewById(R.id.total)
        total_end = view.findViewById(R.id.total_end)
        bannerContainer = view.findViewById(R.id.fl_banner)

        val fragment1desc1: TextView = view.findViewById(R.id.fragment1_desc1)
        val appName = resources.getString(com.alex.max.R.string.app_name)
        UiUtils.setFormattedString(fragment1desc1, R.string.rub_fr1_desc1, appName)
        order.text = UiUtils.getFormattedString(R.string.rub_scan)
        // Taken before the animation starts so ProgressHandler can measure how long the scan
        // screen has been shown.
        startTime = System.currentTimeMillis()
        loadAnimation(animation, "one", onFinish = PermissionDispatcher(this, 7))

        // postValue can merge quick successive posts, so some files may never reach this observer.
        // The displayed total can then be below the sum of junkEntries, which still holds every
        // file.
        model.valueLiveData.observe(viewLifecycleOwner, Observer {
            junkTotal += it.size
            // The scheduled "cleanable size" notification reads this total.
            ScheduleNotifier.state.endMillis = junkTotal
            junkPath.text = it.name
            val f = NavigationUtils.formatSizeParts(2, junkTotal)
            total.text = f.first
            total_end.text = f.second
        })

        // Any post of the list means the walk has returned. Setting the flag also stops
        // ProgressHandler's zero-size branch from running afterwards.
        model.listLiveData.observe(viewLifecycleOwner, Observer {
            scanFinished = true
        })
        // The scan is skipped when the fragment has no context. applicationContext is passed so
        // the IO job holds no Activity reference.
        context?.run {
        model.viewModelScope.launch(Dispatchers.IO) {
            // Directories starting with the prefix plus one of these are not descended into
            val matchStrings = listOf(
                UiUtils.decode(5, "uLAaydHkcHSimWclnoplJiHrXLvrJdhCxpRnWaIEnA"),
                UiUtils.decode(5, "FC/MdcAsClyizXgU.ssdnOquEdnVAM"),
                UiUtils.decode(5, "THrdhsLKHeCeOoirGrJBMfMuTdLbytG/EfgctuQrUiBy.hOP"),
                UiUtils.decode(5, "yOtTmsugxxueRAZATnZFTnvofWZF.tFkCsRgikCZcnXrTrniLlpXHR"),
                UiUtils.decode(5, "YkhNtsDUmHNm/FNDorufsEEamaxQclbltjnA"),
                UiUtils.decode(5, "BkIWms/YWZTnZDbZPoTKjAWitV.dptBMtAOahhRtNcOhyFyiUPIKlfRjnfBitwjUbthUINwooTannN"),
                UiUtils.decode(5, "wLGuSszPEUntUuXnrshfPZ/aXHFMycQFkusdbGTdhoaiNjtP"),
                UiUtils.decode(5, "RBcQOsFwAbGeqgLUpiXxrbCvYleaJopQWe.M"),
                UiUtils.decode(5, "UTGDXdzrChLaiTUYCoJVGtclknJSrndXOcqwZRdfdoykq.FD"),
                UiUtils.decode(5, "oioNcMNBdUMIbZ.YbCLzyAHD"),
                UiUtils.decode(5, "tEXDzsJWe.YtPkNcPnFOibme.kqFcmCOzFpujrzfYcwxhPfoOkarKD"),
                UiUtils.decode(5, "ouCAesz.VvHtzbZsUoaXkolhadyuhsMhFgpnxkoTgekylHyevEwqergmfCgcaXeOCS"),
                UiUtils.decode(5, "IdkLYsA.cNEklGOP.oBiNfaoETnDLbCwADNoiTcYtiKHF/ddDATbduzjAznA"),
                UiUtils.decode(5, "kaMScsmcIeUtRAKtSnSFaQbejcnIsmUCIoZuiBIQHcWrnZBojyHjXD"),
                UiUtils.decode(5, "VZQjftMDO.YsOwMJtiGbknOLQardWyaGtBUzejCNTamtEaZL"),
                UiUtils.decode(5, "AFX.fsCuTD/lSseScihvFVKa/fYyQnnDdnkbpIznnmCjoFBuTdnpWhErTfJtcGU/S."),
                UiUtils.decode(5, "NiDwJeYQUishIjKjIcNvCpMaAP/XTcMUhsW/ZrDrYsjGmnheoBDPxrofOqCuEKZKjtBfPXHcUtCUdiLAxZMP"),
                UiUtils.decode(5, "k/ufysIxKpmlkYhoZidjGKzaeVCnrnWUIQmbnYIaCmUZfAeuUfAOChzFbwXtzNinq.hgcOe/kkVPDsWmAvWeXtrPTrJUQefuJHKcstLPNBHcAA/TtiNpeXjP"),
                UiUtils.decode(5, "IUuaFsWuOSrlEhj.Ji.WIBkadwfPfnnvUUJbUkqTsmGhFFuuZiCHshoZPGLtIiHYU.qe.vV/vaE/jc/IiysijJSihsleELwuOOVZVM"),
                UiUtils.decode(5, "vrPcTsTZRiVlcHceqiTyvucaMyJsxnOkkaqbwFqZMmaihiNuGhLBlhfKUbotUHPxu.xkakq/wIqYlsdqaxBeMxTuTi.vHbRvPIsiSooxVuDM"),
                UiUtils.decode(2, "BCsvrdrTnGiuTRosJS"))
            // Files whose path contains one of these are skipped
            val excludeRegs = listOf(
                UiUtils.decode(5, "rfzsfdEz/ZxabaNZqo.tDDTlSmnyVniWHmzwqsXAioWxpykd"),
                UiUtils.decode(5, "HULIfeUMsr/hyEJWecHmZIUaJVXUIc"),
                UiUtils.decode(5, "kKCBmsKIi.ZlAfsKBioGUftaSJXjEnclWACbiSFYgmRg.pIuJXPxJhIsFGatJcZAh."))
            // Filled only from the walk's callback, then copied into model.junkEntries after the
            // walk returns. The shared list therefore never grows one file at a time during the
            // scan.
            val junkEntries = ArrayList<FileItem>()
            val ignorePath = UiUtils.decode(5,
                "esceM/qzaYo0MvsZz/QhZdLdJbDApeP.atNtnghIVaog.gLlLXpiOuTXQCumLnOcTepqDIu/eWr.ReXnz.HggJasJaghJBUrEXgnkohXOK.tIhLBusaVwZD/")
            // The walk starts at the external storage root and recurses through everything below
            // it.
            val externalDir = File(Environment.getExternalStorageDirectory().path)
            model.scanDirectory(applicationContext, ignorePath, matchStrings, excludeRegs, externalDir,
                Callback {
                    junkEntries.add(it)
                    model.valueLiveData.postValue(it)
                })
            // The list post happens only after scanDirectory returns, so observers of listLiveData
            // see the complete result.
            model.listLiveData.postValue(junkEntries)
            model.junkEntries.clear()
            model.junkEntries.addAll(junkEntries)
        }}

        AdManager.loadNativeAd("10", activity, bannerContainer)
        ActionLog.logAction(EventNames.scanStart, EncodedStringTableJ.text13 to ActivityStyles.style.value)
        ActionLog.logAction(EventNames.pageShown)
    }

}
