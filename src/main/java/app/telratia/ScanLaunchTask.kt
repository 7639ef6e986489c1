/*
 * Starts a comprehensive cloud scan on the model's client and turns the listener callbacks into
 * ScanViewModel state. Start, cancel, interrupt and error set the scanning flag. Progress stores
 * the count and posts each scanned app, and finish filters the results and publishes them. After
 * logging, most callbacks check stopRequested, and once it is set they leave the UI state alone.
 * find() needs scanClient set first, because a null client skips the scan and no callback runs.
 */
package app.telratia

import actionlog.ActionLog
import actionlog.AppPrefs
import actionlog.UiUtils
import app.network2.ErrorParamKeys
import app.network2.EventParamKeys
import app.network2.ScanEventNames
import com.clit.mana.R
import com.lorlebex.sdk.cloudscan.CloudScanListener
import com.lorlebex.sdk.data.AppInfo
import entity.FileInfo
import java.io.File

class ScanLaunchTask(val model: ScanViewModel) {
    fun find() {
        // A new list for each find() call, so each scan collects its results from empty; only this
        // scan's listener adds to it.
        val allList = mutableListOf<FileInfo>()
        model.scanClient?.startComprehensiveScan(ScanListener(model, allList))
    }

    class ScanListener(private val model: ScanViewModel, private val allFilList: MutableList<FileInfo>) : CloudScanListener() {
        override fun onScanCanceled() {
            AppPrefs.log(UiUtils.getFormattedString(R.string.tl_s_l_3))
            model.scanning = false
        }

        override fun onScanError(errCode: Int, errMessage: String) {
            AppPrefs.log(UiUtils.getFormattedString(R.string.tl_s_l_2) + "=" + errCode)
            model.scanning = false
            // Once a stop is requested, an error only clears scanning: no cancel, no event log and
            // no result event.
            if (model.stopRequested) return
            model.scanClient?.cancelScan()
            // Error code 7 is logged as status "2" and every other code as "1".
            val status = if (errCode == 7) "2" else "1"
            ActionLog.logAction(ScanEventNames.scanError, EventParamKeys.type to status, ErrorParamKeys.reason to errMessage)
            // Only the error path posts to scanResultEvent.
            model.scanResultEvent.postValue(true)
        }

        override fun onScanFinished(results: List<AppInfo>) {
            AppPrefs.log(UiUtils.getFormattedString(R.string.tl_s_l_5) + ":" + results.size)
            if (model.stopRequested) return
            try {
                // Third-party apps other than this one with a risk score above 5, one entry per package
                results.filter { app -> !app.isSystemApp && app.packageName != "com.clit.mana" && app.score > 5 }.distinctBy { it.packageName }.forEach { app ->
                        try {
                            // Kept apps are non-system, not this app and score above 5 (6 kept, 5
                            // dropped). The label falls back to the APK file name, so
                            // "/data/app/x/base.apk" gives "base.apk". A failure here skips only
                            // that app.
                            val fileInfo = FileInfo(
                                packageName = app.packageName, labelName = app.appName ?: File(app.apkPath).name, score = app.score, apkPath = app.apkPath
                            )
                            allFilList.add(fileInfo)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // Observers get the same list object that results is refilled from, so both hold the
            // same entries.
            model.listLiveData.postValue(allFilList)
            model.results.clear()
            model.results.addAll(allFilList)
        }

        override fun onScanInterrupt() {
            AppPrefs.log(UiUtils.getFormattedString(R.string.tl_s_l_4))
            model.scanning = false
        }

        override fun onScanProgress(curr: Int, total: Int, result: AppInfo) {
            AppPrefs.log(
                UiUtils.getFormattedString(R.string.tl_s_l_1) + ", curr=" + curr + " total=" + total + " app name=" + (result.appName ?: "")
            )
            if (model.stopRequested) return
            // curr is stored before the app is posted, so scannedCount leads or matches what
            // observers have seen.
            model.scannedCount = curr
            try {
                // Every scanned app is posted, whatever its score. postValue can merge quick
                // successive posts, so observers may miss some apps.
                model.valueLiveData.postValue(
                    FileInfo(
                        packageName = result.packageName, labelName = result.appName ?: File(result.apkPath).name, score = result.score, apkPath = result.apkPath
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        override fun onScanStarted() {
            AppPrefs.log(UiUtils.getFormattedString(R.string.tl_s_l_0))
            model.scanning = true
        }
    }
}
